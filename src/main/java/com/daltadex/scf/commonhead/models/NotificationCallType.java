package com.daltadex.scf.commonhead.models;

/**
 * Used for notification call type
 */
public enum NotificationCallType
{
    /**
     * Webex is declared first, so it is ordinal 0 and values()[0].
     */
    Webex,
    Cucm
}

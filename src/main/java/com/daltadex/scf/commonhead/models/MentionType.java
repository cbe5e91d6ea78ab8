package com.daltadex.scf.commonhead.models;

/**
 * Specifies the type of Mention
 */
public enum MentionType
{
    /**
     * GroupAllMention is first, so Mention's values()[0] default picks it.
     */
    GroupAllMention,
    ContactMention
}

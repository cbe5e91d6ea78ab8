package com.talsavex.androidsdk.phone

/**
 * The kind of call a push notification announced. Names match the bridge's; converted by name.
 */
enum class NotificationCallType {
    /**
     * Renaming a constant breaks the by-name conversion.
     */
    Webex, Cucm
}

package com.talsavex.androidsdk.message

/**
 * Where a message list starts: before a message id, or before a date.
 */
interface Before {
    /**
     * Holds a message id, not message text.
     */
    class Message(val message: String) : Before

    class Date(val date: java.util.Date) : Before
}

package com.talsavex.androidsdk.message

/**
 * Public list outcome. Any value other than NoError becomes the handler's error text.
 */
enum class ListMessagesResult {
    /**
     * Renaming a value changes the error text callers receive.
     */
    NoError, InternalError, InvalidSpaceId
}

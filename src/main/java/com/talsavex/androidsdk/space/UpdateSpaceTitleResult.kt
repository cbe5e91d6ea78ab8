package com.talsavex.androidsdk.space

/**
 * Public rename outcome. Any value other than NoError becomes the handler's error text.
 */
enum class UpdateSpaceTitleResult {
    /**
     * Renaming a constant changes the error text that handlers receive for it.
     */
    NoError, InvalidSpaceId, FailedToUpdateSpaceTitle, TitleCannotBeEmpty, InternalError
}

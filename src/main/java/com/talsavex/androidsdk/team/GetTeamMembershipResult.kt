package com.talsavex.androidsdk.team

/**
 * Public get/list outcome; the list call's bridge result is read as this type too. Any value other
 * than NoError becomes the handler's error text.
 */
enum class GetTeamMembershipResult {
    /**
     * Renaming a constant changes the error text that handlers receive for it.
     */
    NoError, InternalError, InvalidTeamMembershipId, TeamNotFound
}

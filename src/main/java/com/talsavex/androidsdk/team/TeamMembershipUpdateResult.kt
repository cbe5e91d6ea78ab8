/*
 * Outcomes of updating a team membership, one constant for each case.
 */
package com.talsavex.androidsdk.team

enum class TeamMembershipUpdateResult {
    NoError, InternalError, InvalidTeamMembershipId, TeamNotFound, SpaceIsProvisional, InsufficientTeamPrivileges, FailedToRemoveModerator
}

/*
 * Outcomes of deleting a team membership, one constant for each case.
 */
package com.talsavex.androidsdk.team

enum class DeleteTeamMembershipResult {
    NoError, InternalError, InvalidTeamMembershipId, TeamNotFound, SpaceTypeDirect, NoPeople, LoadingError, SelfNotInTeam, InsufficientTeamPrivileges
}

/*
 * Outcomes of a membership update: NoError or one specific failure.
 */
package com.talsavex.androidsdk.membership

enum class MembershipUpdateResult {
    NoError, InternalError, InvalidMembershipId, SpaceIsProvisional, InsufficientSpacePrivileges, FailedToRemoveModerator
}

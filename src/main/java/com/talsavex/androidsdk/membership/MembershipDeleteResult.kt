/*
 * Outcomes of a membership delete: NoError or one specific failure.
 */
package com.talsavex.androidsdk.membership

enum class MembershipDeleteResult {
    NoError, InternalError, InvalidMembershipId, SpaceTypeDirect, NoPeople, LoadingError, SelfNotInSpace, InsufficientSpacePrivileges
}

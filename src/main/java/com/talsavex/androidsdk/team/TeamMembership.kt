/*
 * Copies eight fields once from the bridge membership; the setters are private and nothing
 * rewrites them. personEmail comes from the bridge's emailAddress and created from createdDate,
 * which Date(long) reads as milliseconds since the epoch.
 */
package com.talsavex.androidsdk.team

import java.util.Date

/**
 * Public team membership model, filled from the bridge model.
 */
class TeamMembership(membership: com.daltadex.scf.commonhead.models.TeamMembership) {
    var id: String? = membership.teamMembershipId
        private set

    var teamId: String? = membership.teamId
        private set

    var personId: String? = membership.personId
        private set

    var personEmail: String? = membership.emailAddress
        private set

    var personDisplayName: String? = membership.personDisplayName
        private set

    var isModerator: Boolean = membership.isModerator
        private set

    var created: Date = Date(membership.createdDate)
        private set

    var personOrgId: String? = membership.personOrgId
        private set
}

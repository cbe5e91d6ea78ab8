/*
 * Copies a bridge membership into a public object once, at construction. The setters are private,
 * so callers can only read the values.
 */
package com.talsavex.androidsdk.membership

import java.util.Date

/**
 * Public membership model, filled from the bridge model.
 */
class Membership(membership: com.daltadex.scf.commonhead.models.Membership) {
    var id: String? = membership.membershipId
        private set

    var personId: String? = membership.personId
        private set

    /**
     * The bridge's emailAddress is exposed as personEmail.
     */
    var personEmail: String? = membership.emailAddress
        private set

    var spaceId: String? = membership.spaceId
        private set

    var isModerator: Boolean = membership.isModerator
        private set

    var isMonitor: Boolean = membership.isMonitor
        private set

    /**
     * createdDate is read as milliseconds since the epoch, which is what Date(long) expects.
     */
    var created: Date = Date(membership.createdDate)
        private set

    var personDisplayName: String? = membership.personDisplayName
        private set

    var personOrgId: String? = membership.personOrgId
        private set

    var personFirstName: String? = membership.personFirstName
        private set

    var personLastName: String? = membership.personLastName
        private set
}

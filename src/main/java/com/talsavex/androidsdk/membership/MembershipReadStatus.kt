package com.talsavex.androidsdk.membership

import java.util.Date

/**
 * Public read status of a member, filled from the bridge model.
 */
class MembershipReadStatus(status: com.daltadex.scf.commonhead.models.MembershipReadStatus) {
    /**
     * Wraps the nested bridge member in the public model.
     */
    var member: Membership = Membership(status.member)
        private set

    var lastSeenId: String? = status.lastSeenId
        private set

    /**
     * lastSeenDate is in milliseconds.
     */
    var lastSeenDate: Date = Date(status.lastSeenDate)
        private set
}

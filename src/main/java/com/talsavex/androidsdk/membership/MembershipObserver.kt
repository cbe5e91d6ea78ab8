/*
 * Delivers membership changes as WebexEvent values. The observer tells them apart by class and
 * reads the membership from each event.
 */
package com.talsavex.androidsdk.membership

import com.talsavex.androidsdk.WebexEvent

/**
 * Receives membership events; each event is one of the classes below.
 */
interface MembershipObserver {
    fun onEvent(event: WebexEvent)

    /**
     * Each event class passes its actor id up to WebexEvent.Base.
     */
    class MembershipCreated(val membership: Membership, actorId: String?) : WebexEvent.Base(actorId)

    class MembershipUpdated(val membership: Membership, actorId: String?) : WebexEvent.Base(actorId)

    class MembershipDeleted(val membership: Membership, actorId: String?) : WebexEvent.Base(actorId)

    /**
     * Only the seen event also carries the id of the last message the member saw.
     */
    class MembershipMessageSeen(val membership: Membership, actorId: String?, val lastSeenMessageId: String?) : WebexEvent.Base(actorId)
}

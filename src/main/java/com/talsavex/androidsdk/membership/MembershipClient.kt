/*
 * Contract for membership operations in a space. Results arrive through a CompletionHandler, and
 * change events go to the observer set with setMembershipObserver.
 */
package com.talsavex.androidsdk.membership

import com.talsavex.androidsdk.CompletionHandler

/**
 * Lists, reads, creates, updates and deletes space memberships, and reports their read status.
 */
interface MembershipClient {
    fun setMembershipObserver(observer: MembershipObserver?)

    /**
     * Every filter is nullable, and max is an optional Int.
     */
    fun list(spaceId: String?, personId: String?, personEmail: String?, max: Int?, handler: CompletionHandler<List<Membership>>)

    fun get(membershipId: String, handler: CompletionHandler<Membership>)

    fun update(membershipId: String, isModerator: Boolean, handler: CompletionHandler<Membership>)

    /**
     * The person can be given by id or by email; both parameters are nullable in the signature.
     */
    fun create(spaceId: String, personId: String?, personEmail: String?, isModerator: Boolean, handler: CompletionHandler<Membership>)

    /**
     * Delete completes with Void, so the handler only learns success or error.
     */
    fun delete(membershipId: String, handler: CompletionHandler<Void>)

    fun listWithReadStatus(spaceId: String, handler: CompletionHandler<List<MembershipReadStatus>>)
}

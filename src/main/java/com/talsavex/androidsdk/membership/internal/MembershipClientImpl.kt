/*
 * Adapts an IOmniusServiceBridge to the MembershipClient API by forwarding each membership
 * operation to a bridge call with an anonymous CompletionHandler that converts the reply. Each
 * reply is a bridge status plus common-head models. The status is mapped by name with castByName
 * and compared with NoError. On success the models are wrapped in SDK types such as Membership or
 * MembershipReadStatus; otherwise the status's toString becomes the error text, and null data
 * gives a fixed message. An exception thrown synchronously by a bridge call is reported through
 * the same caller handler, so a handler may be completed either inline or later from the bridge
 * callback. The only state is the bridge reference; setMembershipObserver registers one event
 * listener on it, so each call replaces whatever listener was set before.
 */
package com.talsavex.androidsdk.membership.internal

import android.util.Pair

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.membership.GetMembershipByIdResult
import com.talsavex.androidsdk.membership.Membership
import com.talsavex.androidsdk.membership.MembershipClient
import com.talsavex.androidsdk.membership.MembershipObserver
import com.talsavex.androidsdk.membership.MembershipObserver.MembershipCreated
import com.talsavex.androidsdk.membership.MembershipObserver.MembershipDeleted
import com.talsavex.androidsdk.membership.MembershipObserver.MembershipMessageSeen
import com.talsavex.androidsdk.membership.MembershipObserver.MembershipUpdated
import com.talsavex.androidsdk.membership.MembershipReadStatus
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.CreateSpaceMembershipResult
import com.daltadex.scf.commonhead.models.ListMembershipResult
import com.daltadex.scf.commonhead.models.ListMembershipsReadStatusResult
import com.daltadex.scf.commonhead.models.MembershipDeleteResult
import com.daltadex.scf.commonhead.models.MembershipEvent
import com.daltadex.scf.commonhead.models.MembershipUpdateResult

/**
 * Holds no state of its own beyond the bridge, so every call is independent. The outcome of every
 * operation is delivered only through the handler passed in, never through a return value.
 */
internal class MembershipClientImpl(private val omniusBridge: IOmniusServiceBridge) : BaseLogger(), MembershipClient {

    /**
     * Set the Membership obeserver
     *
     *
     * @param observer Observer of the membership obeseve
     * @see MembershipObserver
     */
    override fun setMembershipObserver(observer: MembershipObserver?) {
        logDebug("MembershipClientImpl", "setting Observer")
        // A null observer replaces the earlier listener with one that drops every event.
        observer?.apply {
            // The listener receives each membership event as a pair of event kind and an untyped
            // payload list, then rebuilds the matching SDK event for the observer captured by
            // apply.
            omniusBridge.setMembershipEventWithPayloadListener(object : CompletionHandler<Pair<MembershipEvent, List<Any>?>> {
                override fun onComplete(result: Result<Pair<MembershipEvent, List<Any>?>>) {
                    logDebug("MembershipClientImpl", "onEvent: ${result.data?.first}")
                    // Events with null data are logged and dropped without reaching the observer.
                    result.data?.let {
                        // payload: [0] membership, [1] actor id, [2] last seen message id (MessageSeen only)
                        val payload = it.second ?: return@let
                        // The casts rely on the payload order described above. A payload whose
                        // element has another type, or that has fewer than two elements, throws
                        // inside this callback, and nothing in this method catches it.
                        val membership = payload[0] as com.daltadex.scf.commonhead.models.Membership
                        val actorId = payload[1] as String?
                        logDebug("MembershipClientImpl", "onEvent: actorId: $actorId")
                        when (it.first) {
                            MembershipEvent.Create -> {
                                // Here it is the event pair, and its second element was already
                                // found non-null when payload was read, so the created event is
                                // delivered in the same cases as the other kinds.
                                it.second?.let {
                                    this@apply.onEvent(MembershipCreated(Membership(membership), actorId))
                                }
                            }
                            MembershipEvent.Update -> {
                                this@apply.onEvent(MembershipUpdated(Membership(membership), actorId))
                            }
                            MembershipEvent.Delete -> {
                                this@apply.onEvent(MembershipDeleted(Membership(membership), actorId))
                            }
                            MembershipEvent.MessageSeen -> {
                                // Index 2 is read only for MessageSeen, so the other event kinds
                                // need just the membership and actor id in their payload.
                                val messageLastSeenId = payload[2] as String?
                                this@apply.onEvent(MembershipMessageSeen(Membership(membership),actorId, messageLastSeenId))
                            }
                            else -> {}
                        }
                    }
                }

            })
        } ?: omniusBridge.setMembershipEventWithPayloadListener(CompletionHandler { })

    }

    /**
     * List Memberships for a given space
     *
     * @param spaceId  the space Id
     * @param personId  the person Id
     * @param personEmail  the person Email
     * @param max the max number of membership
     * @param handler Handler of the fetch call:  Contains the list of memberships for known space
     * @see CompletionHandler<List<Membership>>
     */
    override fun list(
        spaceId: String?,
        personId: String?,
        personEmail: String?,
        max: Int?,
        handler: CompletionHandler<List<Membership>>
    ) {
        // All filters are passed to the bridge as given, including nulls. Which combinations are
        // valid is left to the bridge to decide.
        try {
            omniusBridge.listMemberships(
                spaceId,
                personId,
                personEmail,
                max,
                object :
                    CompletionHandler<Pair<ListMembershipResult, List<com.daltadex.scf.commonhead.models.Membership>>> {
                    override fun onComplete(result: Result<Pair<ListMembershipResult, List<com.daltadex.scf.commonhead.models.Membership>>>) {
                        result.data?.apply {
                            // The list status is mapped by name onto GetMembershipByIdResult, and
                            // only the NoError constant counts as success. Any other constant's
                            // toString is sent to the handler as the error message.
                            val listMembershipResult = this.first.castByName<GetMembershipByIdResult>()
                            if (listMembershipResult == GetMembershipByIdResult.NoError) {
                                val data: List<Membership> =
                                    this.second.map { Membership(it) }
                                handler.onComplete(ResultImpl.success(data))
                            } else {
                                handler.onComplete(ResultImpl.error(listMembershipResult.toString()))
                            }
                        } ?: let {
                            // Null data, for example from a failed bridge result, is reported with
                            // this fixed text rather than the bridge's own error.
                            handler.onComplete(ResultImpl.error("No Membership data"))
                        }

                    }
                })
        } catch (e: Exception) {
            // Unlike get, update, create and delete, which pass only e.message, this passes the
            // exception object itself to ResultImpl.error.
            handler.onComplete(ResultImpl.error(e))
        }
    }

    /**
     * Get the membership for certain space for particular room
     *
     * @param membershipId the membership Id
     * @param handler Handler of the fetch call:  Contains the space membership for the given membershipId
     *
     * @see CompletionHandler<Membership>
     */
    override fun get(membershipId: String, handler: CompletionHandler<Membership>) {
        try {
            omniusBridge.getMembership(
                membershipId,
                object :
                    CompletionHandler<Pair<com.daltadex.scf.commonhead.models.GetMembershipByIdResult, com.daltadex.scf.commonhead.models.Membership>> {
                    override fun onComplete(result: Result<Pair<com.daltadex.scf.commonhead.models.GetMembershipByIdResult, com.daltadex.scf.commonhead.models.Membership>>) {
                        result.data?.apply {
                            // The bridge status type and the SDK GetMembershipByIdResult share a
                            // simple name; castByName converts between them so the comparison uses
                            // the SDK enum.
                            val getMembershipResult = this.first.castByName<GetMembershipByIdResult>()
                            if (getMembershipResult == GetMembershipByIdResult.NoError) {
                                handler.onComplete(ResultImpl.success(Membership(second)))
                            } else {
                                handler.onComplete(ResultImpl.error(getMembershipResult.toString()))
                            }
                        } ?: let {
                            handler.onComplete(ResultImpl.error("No Membership data"))
                        }

                    }
                })
        } catch (e: Exception) {
            // e.message can be null, so the error result may carry no text.
            handler.onComplete(ResultImpl.error(e.message))
        }

    }

    /**
     * update the membership for certain space for particular room
     *
     * @param membershipId the membership Id
     * @param isModerator moderator to be  updated or not
     * @param handler Handler of the update call:  Contains  space membership for the given membershipId
     *
     * @see CompletionHandler<Membership>
     */
    override fun update(membershipId: String, isModerator: Boolean, handler: CompletionHandler<Membership>) {
        try {
            omniusBridge.updateMembershipWith(
                membershipId,
                isModerator,
                object :
                    CompletionHandler<Pair<MembershipUpdateResult, com.daltadex.scf.commonhead.models.Membership>> {
                    override fun onComplete(result: Result<Pair<MembershipUpdateResult, com.daltadex.scf.commonhead.models.Membership>>) {
                        result.data?.apply {
                            val membershipUpdateResult =
                                this.first.castByName<com.talsavex.androidsdk.membership.MembershipUpdateResult>()
                            if (membershipUpdateResult == com.talsavex.androidsdk.membership.MembershipUpdateResult.NoError) {
                                handler.onComplete(ResultImpl.success(Membership(second)))
                            } else {
                                handler.onComplete(ResultImpl.error(membershipUpdateResult.toString()))
                            }
                        } ?: let {
                            handler.onComplete(ResultImpl.error("No Membership data"))
                        }

                    }
                })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Create the membership for certain space for particular room
     *
     * @param spaceId the space Id
     * @param personId the person Id
     * @param personEmail the person Email
     * @param isModerator if the user modator or not
     * @param handler Handler of the create call:  Contains  space membership for the given membershipId
     *
     * @see CompletionHandler<Membership>
     */
    override fun create(
        spaceId: String,
        personId: String?,
        personEmail: String?,
        isModerator: Boolean,
        handler: CompletionHandler<Membership>
    ) {
        try {
            // personId takes precedence over personEmail. With personId "p1" and personEmail "a@b"
            // both set, only createMembershipWithId is called and the email is ignored.
            if (personId != null) {
                omniusBridge.createMembershipWithId(
                    spaceId,
                    personId,
                    isModerator,
                    object :
                        CompletionHandler<Pair<CreateSpaceMembershipResult, com.daltadex.scf.commonhead.models.Membership>> {
                        override fun onComplete(result: Result<Pair<CreateSpaceMembershipResult, com.daltadex.scf.commonhead.models.Membership>>) {
                            // Both create paths share onCreateMembershipResult, so an id-based and
                            // an email-based create report success and failure the same way.
                            this@MembershipClientImpl.onCreateMembershipResult(handler, result)
                        }

                    })
            } else if (personEmail != null) {
                omniusBridge.createMembershipWithEmailId(
                    spaceId,
                    personEmail,
                    isModerator,
                    object :
                        CompletionHandler<Pair<CreateSpaceMembershipResult, com.daltadex.scf.commonhead.models.Membership>> {
                        override fun onComplete(result: Result<Pair<CreateSpaceMembershipResult, com.daltadex.scf.commonhead.models.Membership>>) {
                            this@MembershipClientImpl.onCreateMembershipResult(handler, result)
                        }

                    })
            } else {
                // With neither personId nor personEmail, no bridge call is made and the handler
                // fails immediately on the caller's thread.
                handler.onComplete(ResultImpl.error("Can not create membership"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }

    }

    /**
     * Delete the membership for certain space for particular room
     *
     * @param membershipId the membership Id
     * @param handler Handler of the space memberbership delete call: returns success or failed reasion
     *
     * @see CompletionHandler<Void>
     */
    override fun delete(membershipId: String, handler: CompletionHandler<Void>) {
        try {
            // The delete reply is a bare status with no membership model, so there is nothing to
            // wrap on success.
            omniusBridge.deleteMembership(membershipId, object : CompletionHandler<MembershipDeleteResult> {
                override fun onComplete(result: Result<MembershipDeleteResult>) {
                    result.data?.apply {
                        val membershipDeleteResult = this.castByName<com.talsavex.androidsdk.membership.MembershipDeleteResult>()
                        if (membershipDeleteResult == com.talsavex.androidsdk.membership.MembershipDeleteResult.NoError) {
                            // Success carries no data, matching the CompletionHandler<Void>
                            // signature.
                            handler.onComplete(ResultImpl.success())
                        } else {
                            handler.onComplete(ResultImpl.error(membershipDeleteResult.toString()))
                        }
                    } ?: let {
                        // The fixed message here differs in wording from the other methods'
                        // null-data messages, which callers matching on error text should note.
                        handler.onComplete(ResultImpl.error("No space membership data"))
                    }
                }
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Retrieve the Space Membership read status
     *
     * @param spaceId the space Id
     * @param handler Handler of the list call:  Contains the space memberships with read status for the given space Id
     *
     * @see CompletionHandler<List<MembershipReadStatus>>
     */
    override fun listWithReadStatus(
        spaceId: String,
        handler: CompletionHandler<List<MembershipReadStatus>>
    ) {
        try {
            omniusBridge.listMembershipWithReadStatus(
                spaceId,
                object :
                    CompletionHandler<Pair<ListMembershipsReadStatusResult, List<com.daltadex.scf.commonhead.models.MembershipReadStatus>>> {
                    override fun onComplete(result: Result<Pair<ListMembershipsReadStatusResult, List<com.daltadex.scf.commonhead.models.MembershipReadStatus>>>) {
                        result.data?.apply {
                            val listSpaceReadStatusResult =
                                this.first.castByName<ListMembershipsReadStatusResult>()
                            if (listSpaceReadStatusResult == ListMembershipsReadStatusResult.NoError) {
                                val data: List<MembershipReadStatus> =
                                    this.second.map { MembershipReadStatus(it) }
                                handler.onComplete(ResultImpl.success(data))
                            } else {
                                handler.onComplete(ResultImpl.error(listSpaceReadStatusResult.toString()))
                            }
                        } ?: let {
                            handler.onComplete(ResultImpl.error("No Space Membership data"))
                        }

                    }
                })
        } catch (e: Exception) {
            // The exception object itself is passed to ResultImpl.error, as in list.
            handler.onComplete(ResultImpl.error(e))
        }
    }

    /**
     * Shared completion for both create paths. NoError yields the created membership wrapped as an
     * SDK Membership. Any other status yields its toString, and null data yields a fixed message.
     */
    private fun onCreateMembershipResult(
        handler: CompletionHandler<Membership>,
        result: Result<Pair<CreateSpaceMembershipResult, com.daltadex.scf.commonhead.models.Membership>>
    ) {
        result.data?.apply {
            // The create status is cast to its own type before comparison, so only
            // CreateSpaceMembershipResult.NoError counts as success.
            val createMembershipResult = this.first.castByName<CreateSpaceMembershipResult>()
            if (createMembershipResult == CreateSpaceMembershipResult.NoError) {
                handler.onComplete(ResultImpl.success(Membership(second)))
            } else {
                handler.onComplete(ResultImpl.error(createMembershipResult.toString()))
            }
        } ?: let {
            handler.onComplete(ResultImpl.error("No Membership data"))
        }
    }

}

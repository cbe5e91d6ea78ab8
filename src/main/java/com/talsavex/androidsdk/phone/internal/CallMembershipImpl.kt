/*
 * Adapts the bridge's call member to the public CallMembership interface and adds extra read-only
 * properties. The init block runs updateData once, after every property initializer, so the empty
 * and false defaults never reach a caller. Each later updateData call overwrites all seventeen
 * backing values from the new model.
 */
package com.talsavex.androidsdk.phone.internal

import com.talsavex.androidsdk.phone.CallMembership
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.CallMembership as InternalCallMembership

/**
 * Public call member. Fields are copied from the bridge model and refreshed in place by
 * updateData, so an object handed out earlier shows the latest values.
 */
class CallMembershipImpl(membership: InternalCallMembership) : CallMembership {
    private var memberPersonId: String = ""
    private var memberState: CallMembership.State? = null
    private var initiator = false

    var name: String = ""
        private set

    var email: String = ""
        private set

    var sipUrl: String = ""
        private set

    var phoneNumber: String = ""
        private set

    var isSendingAudio = false
        private set

    var isSendingVideo = false
        private set

    var isSendingSharing = false
        private set

    var isActiveSpeaker = false
        private set

    var isAudioMutedControlled = false
        private set

    var isUserType = false
        private set

    var isResourceRoomType = false
        private set

    var isExternal = false
        private set

    var isDeclinedOrLeft = false
        private set

    var audioModifiedBy: String = ""
        private set

    init {
        updateData(membership)
    }

    override fun getPersonId(): String = memberPersonId

    /**
     * Null when the bridge model's state was null, because of the safe call in updateData.
     */
    override fun getState(): CallMembership.State? = memberState

    override fun isInitiator(): Boolean = initiator

    fun updateData(m: InternalCallMembership) {
        memberPersonId = m.personId
        // Matched by constant name: a bridge JOINED becomes CallMembership.State.JOINED. A name
        // with no match throws IllegalArgumentException after memberPersonId is updated but before
        // the fields below this line are written.
        memberState = m.state?.castByName(CallMembership.State::class.java)
        initiator = m.isInitiator
        name = m.name
        email = m.email
        sipUrl = m.sipUrl
        phoneNumber = m.phoneNumber
        isSendingAudio = m.isSendingAudio
        isSendingVideo = m.isSendingVideo
        isSendingSharing = m.isSendingSharing
        isActiveSpeaker = m.isActiveSpeaker
        isAudioMutedControlled = m.isAudioMutedControlled
        isUserType = m.isUserType
        isResourceRoomType = m.isResourceRoomType
        isExternal = m.isExternal
        isDeclinedOrLeft = m.declinedOrLeft
        audioModifiedBy = m.audioModifiedBy
    }
}

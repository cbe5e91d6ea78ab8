/*
 * Callback contract for one call, together with the event classes it receives. Plain state changes
 * pass the Call itself. Disconnects, media changes and membership changes arrive as event objects
 * whose class names the case, so a receiver tells them apart with is or instanceof checks. Every
 * event class fills the call property from its constructor, and some also add a new Boolean value,
 * a CallMembership, a WaitReason or a WebexError.
 */
package com.talsavex.androidsdk.phone

import com.talsavex.androidsdk.WebexError

/**
 * Receives the changes of one call. Set it with Call.setObserver.
 */
interface CallObserver {
    fun onRinging(call: Call)

    fun onConnected(call: Call)

    /**
     * Among the disconnect classes, only CallErrorEvent carries more than the call: it also holds
     * the error that ended it.
     */
    fun onDisconnected(event: CallDisconnectedEvent)

    /**
     * The five size-changed classes carry only the call. ActiveSpeakerChangedEvent gives both the
     * previous and the new speaker.
     */
    fun onMediaChanged(event: MediaChangedEvent)

    fun onCallMembershipChanged(event: CallMembershipChangedEvent)

    /**
     * The same WaitReason type also comes with MembershipWaitingEvent, which is about a single
     * member.
     */
    fun onWaiting(call: Call, reason: Call.WaitReason)

    fun onInfoChanged(call: Call)

    fun onScheduleChanged(call: Call)

    /** Every event names the call it belongs to. */
    interface CallEvent {
        val call: Call
    }

    interface CallDisconnectedEvent : CallEvent

    interface MediaChangedEvent : CallEvent

    /**
     * Adds the member that the change is about to the call that every event names.
     */
    interface CallMembershipChangedEvent : CallEvent {
        val callMembership: CallMembership
    }

    // Why a call ended.
    class RemoteDecline(override val call: Call) : CallDisconnectedEvent
    class RemoteLeft(override val call: Call) : CallDisconnectedEvent
    class LocalCancel(override val call: Call) : CallDisconnectedEvent
    class LocalDecline(override val call: Call) : CallDisconnectedEvent
    class OtherDeclined(override val call: Call) : CallDisconnectedEvent
    class LocalLeft(override val call: Call) : CallDisconnectedEvent
    class OtherConnected(override val call: Call) : CallDisconnectedEvent
    class RemoteCancel(override val call: Call) : CallDisconnectedEvent
    class CallEnded(override val call: Call) : CallDisconnectedEvent
    class CallErrorEvent(override val call: Call, val error: WebexError) : CallDisconnectedEvent

    // Media changes; the Boolean is the new value.
    class CameraSwitched(override val call: Call) : MediaChangedEvent
    class LocalVideoViewSizeChanged(override val call: Call) : MediaChangedEvent
    class RemoteVideoViewSizeChanged(override val call: Call) : MediaChangedEvent
    class LocalSharingViewSizeChanged(override val call: Call) : MediaChangedEvent
    class RemoteSharingViewSizeChanged(override val call: Call) : MediaChangedEvent
    class ReceivingVideo(override val call: Call, val isReceiving: Boolean) : MediaChangedEvent
    class ReceivingSharing(override val call: Call, val isReceiving: Boolean) : MediaChangedEvent
    class ReceivingAudio(override val call: Call, val isReceiving: Boolean) : MediaChangedEvent
    class SendingVideo(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    class SendingAudio(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    class SendingSharingEvent(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    class RemoteSendingVideoEvent(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    class RemoteSendingSharingEvent(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    class RemoteSendingAudioEvent(override val call: Call, val isSending: Boolean) : MediaChangedEvent
    /**
     * from is the previous speaker and to the new one. Both are nullable, so a receiver must
     * handle a change to or from no member.
     */
    class ActiveSpeakerChangedEvent(override val call: Call, val from: CallMembership?, val to: CallMembership?) : MediaChangedEvent

    // Changes of one member of the call.
    class MembershipJoinedEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipLeftEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipDeclinedEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipWaitingEvent(override val call: Call, override val callMembership: CallMembership, val reason: Call.WaitReason) : CallMembershipChangedEvent
    /**
     * Unlike SendingAudio and the other call-level media events, these four carry no Boolean. They
     * name only the member whose state changed.
     */
    class MembershipSendingAudioEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipSendingVideoEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipSendingSharingEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
    class MembershipAudioMutedControlledEvent(override val call: Call, override val callMembership: CallMembership) : CallMembershipChangedEvent
}

/*
 * Mirrors a call object reported by the service bridge into the public Call interface, and turns
 * each new snapshot into observer callbacks. updateData is the single merge step; the constructor,
 * the answer result and the listeners registered in setObserver all feed it. It copies the scalar
 * fields, then compares memberships, media flags, frame sizes and self state against what was
 * stored, and raises an event only for what changed. Control methods forward requests to
 * omniusBridge keyed by callId, and their effects come back through those listeners. Screen
 * sharing crosses several methods: startSharing, the permission activity,
 * onScreenCapturePermission, and completion in updateMediaInfo through callContext.
 */
package com.talsavex.androidsdk.phone.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Size
import android.view.View

import com.cisco.wme.appshare.ScreenShareContext
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.WebexError
import com.talsavex.androidsdk.internal.AcquirePermissionActivity
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.internal.media.device.MediaDeviceMananger
import com.talsavex.androidsdk.phone.Call
import com.talsavex.androidsdk.phone.CallAssociationType
import com.talsavex.androidsdk.phone.CallMembership
import com.talsavex.androidsdk.phone.CallObserver
import com.talsavex.androidsdk.phone.CallSchedule
import com.talsavex.androidsdk.phone.MediaOption
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.androidsdk.phone.internal.models.ScheduledMeetingModel
import com.talsavex.androidsdk.utils.CallObjectStorage
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.CallDirection
import com.daltadex.scf.commonhead.models.Call as InternalCall
import com.daltadex.scf.commonhead.models.CallMembership as InternalCallMembership

/**
 * All stored state is replaced or compared by updateData. Events go to mObserver, so anything
 * raised before setObserver stores an observer, including everything raised from the constructor,
 * reaches no one.
 */
class CallImpl internal constructor(_omniusBridge: IOmniusServiceBridge, call: InternalCall, application: Application, _phoneImpl: PhoneImpl) : BaseLogger(), Call, UIEventHandler.EventObserver {
    private val tag = "CallImpl"
    private lateinit var omniusBridge: IOmniusServiceBridge
    private lateinit var application: Application
    private lateinit var phoneImpl: PhoneImpl
    /**
     * Receives every event raised by the update methods. It is set only by setObserver, and a null
     * argument there leaves the current value unchanged.
     */
    private var mObserver: CallObserver? = null
    private var callId: String? = null
    private var conversationId: String? = null
    private var title: String? = null
    private var screenShareLabel: String? = null
    private var isAudioOnly = false
    private var isCUCMCall = false
    private var isOnHold = false
    private var canShare = false
    private var showDtmfDigits = false
    private var canShowDTMFKeypad = false
    /**
     * This list object is never replaced: updateMembershipData clears and refills it in place, and
     * getMemberships returns this same object to callers.
     */
    private var memberships: MutableList<CallMembership> = mutableListOf()
    private var selfId: String? = null
    /**
     * Changed only by the bridge listeners and by the lobby branch of updateStateInfo; none of the
     * control methods set it directly.
     */
    private var status: Call.CallStatus = Call.CallStatus.INITIATED
    // Media
    private var isReceivingVideo = false
    private var isReceivingAudio = true
    private var isReceivingSharing = false
    private var isSendingVideo = false
    private var isRemoteSendingVideo = false
    private var isSendingAudio = true
    private var isRemoteSendingAudio = true
    private var isSendingSharing = false
    private var isRemoteSendingSharing = false
    /**
     * False until the first updateMediaInfo. That first pass reports all nine media flags whatever
     * their values; later passes report only flags that changed.
     */
    private var isMediaInfoInit = false
    /**
     * Makes the first device report always raise CameraSwitched, even when the camera side matches
     * the default of true below.
     */
    private var isDeviceInfoInit = false
    /**
     * Starts as true, so getFacingMode reports USER until the bridge reports the real camera.
     */
    private var isFrontCamera = true
    private var activeSpeakerMember: CallMembership? = null
    // Resize
    private var localVideoWidth = 0
    private var localVideoHeight = 0
    private var remoteVideoWidth = 0
    private var remoteVideoHeight = 0
    private var localSharingWidth = 0
    private var localSharingHeight = 0
    private var remoteSharingWidth = 0
    private var remoteSharingHeight = 0
    private var isJoinedOnThisDevice = false
    private var isJoinedOnAnotherDevice = false
    /**
     * Hold the join flags from the previous updateData. The debug logs print them next to the
     * current values.
     */
    private var prevIsJoinedOnThisDevice = false
    private var prevIsJoinedOnAnotherDevice = false
    private var isActive = false
    private var group = false
    private var direction = CallDirection.Undefined
    /**
     * The last self state that updateStateInfo acted on. Disconnect events are computed only when
     * a new state differs from this value, so identical repeated snapshots raise none.
     */
    private var selfState: CallMembership.State? = CallMembership.State.UNKNOWN
    /**
     * Holds a pending sharing request and its callback between startSharing or stopSharing and the
     * snapshot that shows sharing in the requested state. It is cleared once the request resolves.
     */
    private var callContext: CallContext? = null
    private var mediaManager: MediaDeviceMananger? = null
    // Video
    private var localVideoView: View? = null
    private var remoteVideoView: View? = null
    private var shareVideoView: View? = null

    init {
        phoneImpl = _phoneImpl
        omniusBridge = _omniusBridge
        this.application = application
        // Registering here is what lets onScreenCapturePermission receive the screen capture
        // result requested by startSharing.
        UIEventHandler.get().registerUIEventHandler(this.application.applicationContext, this)
        mediaManager = MediaDeviceMananger(application.applicationContext)
        mediaManager?.register()
        // No observer exists yet, so the events raised by this first merge are dropped. It still
        // sets isMediaInfoInit and selfState, so later updates report only differences from this
        // snapshot.
        updateData(call)
        phoneImpl.setAudioProperties(call.callId)
        // isFrontCamera is still its initial true here, so a default of ENVIROMENT leads to one
        // swapCamera request. A default of USER sends nothing.
        val defaultFacingMode = phoneImpl.defaultFacingMode
        if (getFacingMode() != defaultFacingMode) {
            setFacingMode(defaultFacingMode)
        }
    }

    /**
     * Synchronized, so snapshots arriving from several bridge listeners merge one at a time. A
     * null snapshot is ignored and leaves all state unchanged.
     */
    @Synchronized
    private fun updateData(_call: InternalCall?) {
        if (_call == null) {
            return
        }
        callId = _call.callId
        conversationId = _call.conversationId
        title = _call.title
        isAudioOnly = _call.isAudioOnly
        isCUCMCall = _call.isEccCall
        isOnHold = _call.isOnHold
        screenShareLabel = _call.screenSharingLabel
        canShare = _call.canShare
        selfId = _call.selfId
        isActive = _call.isActive
        direction = _call.direction
        isJoinedOnThisDevice = _call.isJoinedOnThisDevice
        isJoinedOnAnotherDevice = _call.isJoinedOnAnotherDevice
        showDtmfDigits = _call.showDtmfDigits
        canShowDTMFKeypad = _call.canShowDTMFKeypad
        group = !_call.isOneToOneCall
        // Memberships are merged first, because updateStateInfo reads the refreshed list. The
        // membership step can also clear the active speaker before updateMediaInfo picks a new
        // one.
        updateMembershipData(_call.memberships, _call)
        updateMediaInfo(_call.memberships, _call)
        updateResizeInfo(_call)
        updateStateInfo()
        logDebug(tag, "updateData conversationId: $conversationId isJoinedOnThisDevice: $isJoinedOnThisDevice, isJoinedOnAnotherDevice: $isJoinedOnAnotherDevice, prevIsJoinedOnThisDevice: $prevIsJoinedOnThisDevice, prevIsJoinedOnAnotherDevice: $prevIsJoinedOnAnotherDevice,direction: $direction group: $group")
        // Saved after the log so the next update can print the old and new join flags side by
        // side.
        prevIsJoinedOnThisDevice = isJoinedOnThisDevice
        prevIsJoinedOnAnotherDevice = isJoinedOnAnotherDevice
    }

    @Synchronized
    fun setMediaOption(option: MediaOption) {
        localVideoView = option.localView
        remoteVideoView = option.remoteView
        shareVideoView = option.sharingView
    }

    @Synchronized
    fun deviceChangedListener(call: InternalCall) {
        if (!isDeviceInfoInit) {
            isDeviceInfoInit = true
            isFrontCamera = call.isFrontCamera
            mObserver?.onMediaChanged(CallObserver.CameraSwitched(this))
            return
        }
        if (isFrontCamera != call.isFrontCamera) {
            isFrontCamera = call.isFrontCamera
            mObserver?.onMediaChanged(CallObserver.CameraSwitched(this))
        }
    }

    /**
     * True when self is IDLE or WAITING. Reads the membership list directly, not the cached
     * selfState.
     */
    private val isInLobby: Boolean
        get() {
            val selfState = getSelfState()
            return selfState == CallMembership.State.IDLE ||
                    selfState == CallMembership.State.WAITING
        }

    /**
     * Group calls always count as remote-joined. Otherwise every membership other than self must
     * be JOINED, so with no remote members this is true.
     */
    private val isRemoteJoined: Boolean
        get() {
            if (group) return true
            for (membership in memberships)
                if (membership.personId != selfId)
                    if (CallMembership.State.JOINED != membership.state)
                        return false
            return true
        }

    /**
     * For one-to-one calls, every non-self member must be DECLINED. A list that holds only self
     * gives true, and group calls always give false.
     */
    private val isRemoteDeclined: Boolean
        get() {
            if (group) return false
            for (membership in memberships)
                if (membership.personId != selfId)
                    if (CallMembership.State.DECLINED != membership.state)
                        return false
            return true
        }

    private val isRemoteLeft: Boolean
        get() {
            if (group) return false
            for (membership in memberships)
                if (membership.personId != selfId)
                    if (CallMembership.State.LEFT != membership.state)
                        return false
            return true
        }

    /**
     * True in a group call, or when any non-self member is IDLE or NOTIFIED.
     */
    private val isRemoteNotified: Boolean
        get() {
            if (group) return true
            for (membership in memberships)
                if (membership.personId != selfId)
                    if (CallMembership.State.IDLE == membership.state || CallMembership.State.NOTIFIED == membership.state)
                        return true
            return false
        }

    /**
     * Relies on each list entry being a CallMembershipImpl, which updateMembershipData guarantees.
     * Returns false when self is not in the list.
     */
    private val isSelfDeclined: Boolean
        get() {
            for (membership in memberships)
                if (membership.personId == selfId)
                    return (membership as CallMembershipImpl).isDeclinedOrLeft
            return false
        }

    /**
     * Falls back to UNKNOWN when no membership matches selfId, including when selfId is null and
     * no member has a null personId.
     */
    private fun getSelfState(): CallMembership.State? {
        for (membership in memberships)
            if (membership.personId == selfId)
                return membership.state
        return CallMembership.State.UNKNOWN
    }

    @Synchronized
    fun updateStateInfo(terminated: Boolean = false) {
        var state = getSelfState()
        val remoteJoined = isRemoteJoined
        val remoteDeclined = isRemoteDeclined
        val remoteLeft = isRemoteLeft
        val isInLobby = isInLobby
        // The terminated path only unregisters from UI events and raises CallEnded. It skips the
        // state comparison and the lobby check.
        if (terminated) {
            UIEventHandler.get().unregisterUIEventHandler(application.applicationContext)
            logDebug(tag, "updateStateInfo CallEnded")
            mObserver?.onDisconnected(CallObserver.CallEnded(this))
            return

        }
        // Example: an incoming call, stored selfState NOTIFIED, and the caller moves to LEFT.
        // state becomes UNKNOWN, which differs from NOTIFIED, so the RemoteCancel branch below
        // runs. Without the remap the state would be unchanged and no event would fire.
        if (direction == CallDirection.Incoming) {
            if ((remoteDeclined || remoteLeft) && state == CallMembership.State.NOTIFIED) {
                state = CallMembership.State.UNKNOWN
            }
        }
        // Every branch below is gated on this change, so each disconnect event fires once per
        // transition.
        if (selfState != state) {
            selfState = state
            for (membership in memberships) {
                logDebug(tag, "updateStateInfo membership state: " + membership.state)
            }
            val events = ArrayList<CallObserver.CallDisconnectedEvent>()
            // Outgoing priority is remote decline, then remote left, then a local LEFT or DECLINED
            // treated as a cancel. Only the first match is added.
            if (direction == CallDirection.Outgoing) {
                if (isRemoteDeclined)
                    events.add(CallObserver.RemoteDecline(this))
                else if (isRemoteLeft)
                    events.add(CallObserver.RemoteLeft(this))
                else if (selfState == CallMembership.State.LEFT || selfState == CallMembership.State.DECLINED)
                    events.add(CallObserver.LocalCancel(this))
            } else if (direction == CallDirection.Incoming) {
                // In the JOINED case, OtherConnected is raised only when the call is also joined
                // on another device. A plain local join raises nothing here; onConnected comes
                // from the bridge listener instead.
                if (remoteJoined) {
                    when (selfState) {
                        CallMembership.State.DECLINED -> {
                            if (isSelfDeclined)
                                events.add(CallObserver.LocalDecline(this))
                            else
                                events.add(CallObserver.OtherDeclined(this))
                        }
                        CallMembership.State.LEFT -> events.add(CallObserver.LocalLeft(this))
                        CallMembership.State.JOINED -> {
                            if (isJoinedOnAnotherDevice) {
                                events.add(CallObserver.OtherConnected(this))
                            }
                        }
                        else -> {
                        }
                    }
                } else if (remoteDeclined || remoteLeft) {
                    events.add(CallObserver.RemoteCancel(this))
                } else if (selfState == CallMembership.State.LEFT) {
                    events.add(CallObserver.LocalLeft(this))
                }
            }
            logDebug(
                tag, "updateStateInfo eventsSize: " + events.size + ", selfState: " + selfState +
                        ", prevIsJoinedOnThisDevice: " + prevIsJoinedOnThisDevice + ", prevIsJoinedOnAnotherDevice: " + prevIsJoinedOnAnotherDevice + "," +
                        "direction: " + direction + ", remoteJoined: " + remoteJoined + ", remoteDeclined: " + remoteDeclined + ", remoteLeft: " + remoteLeft + ", isInLobby: " + isInLobby
            )
            for (event in events) {
                mObserver?.onDisconnected(event)
            }
        }
        // Not gated on a state change, so onWaiting is repeated on every update while in the
        // lobby. An active call gives WAITING_FOR_ADMITTING; otherwise the reason is
        // MEETING_NOT_START.
        if (isInLobby) {
            var reason = Call.WaitReason.MEETING_NOT_START
            if (isActive)
                reason = Call.WaitReason.WAITING_FOR_ADMITTING
            status = Call.CallStatus.WAITING
            mObserver?.onWaiting(this, reason)
        }
    }

    @Synchronized
    fun updateResizeInfo(call: InternalCall) {
        val events = ArrayList<CallObserver.MediaChangedEvent>()
        if (call.isSendingVideo) {
            // Width and height are checked separately. Going from 0x0 to 640x360 while sending
            // video therefore queues LocalVideoViewSizeChanged twice.
            if (call.localVideoFrameSize.width != localVideoWidth) {
                localVideoWidth = call.localVideoFrameSize.width
                events.add(CallObserver.LocalVideoViewSizeChanged(this))
            }
            if (call.localVideoFrameSize.height != localVideoHeight) {
                localVideoHeight = call.localVideoFrameSize.height
                events.add(CallObserver.LocalVideoViewSizeChanged(this))
            }
        }
        if (call.isReceivingVideo) {
            if (call.remoteVideoFrameSize.width != remoteVideoWidth) {
                remoteVideoWidth = call.remoteVideoFrameSize.width
                events.add(CallObserver.RemoteVideoViewSizeChanged(this))
            }
            if (call.remoteVideoFrameSize.height != remoteVideoHeight) {
                remoteVideoHeight = call.remoteVideoFrameSize.height
                events.add(CallObserver.RemoteVideoViewSizeChanged(this))
            }
        }
        if (call.isSendingSharing) {
            if (call.localSharingFrameSize.width != localSharingWidth) {
                localSharingWidth = call.localSharingFrameSize.width
                events.add(CallObserver.LocalSharingViewSizeChanged(this))
            }
            if (call.localSharingFrameSize.height != localSharingHeight) {
                localSharingHeight = call.localSharingFrameSize.height
                events.add(CallObserver.LocalSharingViewSizeChanged(this))
            }
        }
        if (call.isReceivingSharing) {
            if (call.remoteSharingFrameSize.width != remoteSharingWidth) {
                remoteSharingWidth = call.remoteSharingFrameSize.width
                events.add(CallObserver.RemoteSharingViewSizeChanged(this))
            }
            if (call.remoteSharingFrameSize.height != remoteSharingHeight) {
                remoteSharingHeight = call.remoteSharingFrameSize.height
                events.add(CallObserver.RemoteSharingViewSizeChanged(this))
            }
        }
        logDebug(
            tag,
            "eventsSize: " + events.size + ", localVideoWidth: " + localVideoWidth + ", localVideoHeight: " + localVideoHeight + ", remoteVideoWidth: " + remoteVideoWidth + ", remoteVideoHeight: " + remoteVideoHeight + ", " +
                    ", localSharingWidth: " + localSharingWidth + ", localSharingHeight: " + localSharingHeight + ", remoteSharingWidth: " + remoteSharingWidth + ", remoteSharingHeight: " + remoteSharingHeight
        )
        for (event in events) {
            mObserver?.onMediaChanged(event)
        }
    }

    @Synchronized
    fun updateMediaInfo(_memberships: List<InternalCallMembership>, call: InternalCall) {
        val events = ArrayList<CallObserver.MediaChangedEvent>()
        // The first pass reports every flag unconditionally, so an observer would learn the full
        // media state even when a flag equals its field default.
        if (!isMediaInfoInit) {
            isMediaInfoInit = true
            isReceivingVideo = call.isReceivingVideo
            events.add(CallObserver.ReceivingVideo(this, isReceivingVideo))
            isReceivingSharing = call.isReceivingSharing
            events.add(CallObserver.ReceivingSharing(this, isReceivingSharing))
            isReceivingAudio = call.isReceivingAudio
            events.add(CallObserver.ReceivingAudio(this, isReceivingAudio))
            isSendingVideo = call.isSendingVideo
            events.add(CallObserver.SendingVideo(this, isSendingVideo))
            isSendingAudio = call.isSendingAudio
            events.add(CallObserver.SendingAudio(this, isSendingAudio))
            isSendingSharing = call.isSendingSharing
            events.add(CallObserver.SendingSharingEvent(this, isSendingSharing))
            isRemoteSendingVideo = call.isRemoteSendingVideo
            events.add(CallObserver.RemoteSendingVideoEvent(this, isRemoteSendingVideo))
            isRemoteSendingSharing = call.isRemoteSendingSharing
            events.add(CallObserver.RemoteSendingSharingEvent(this, isRemoteSendingSharing))
            isRemoteSendingAudio = call.isRemoteSendingAudio
            events.add(CallObserver.RemoteSendingAudioEvent(this, isRemoteSendingAudio))
        } else {
            if (call.isReceivingVideo != isReceivingVideo) {
                isReceivingVideo = call.isReceivingVideo
                events.add(CallObserver.ReceivingVideo(this, isReceivingVideo))
            }
            if (call.isReceivingSharing != isReceivingSharing) {
                isReceivingSharing = call.isReceivingSharing
                events.add(CallObserver.ReceivingSharing(this, isReceivingSharing))
            }
            if (call.isReceivingAudio != isReceivingAudio) {
                isReceivingAudio = call.isReceivingAudio
                events.add(CallObserver.ReceivingAudio(this, isReceivingAudio))
            }
            if (call.isSendingVideo != isSendingVideo) {
                isSendingVideo = call.isSendingVideo
                events.add(CallObserver.SendingVideo(this, isSendingVideo))
            }
            if (call.isSendingAudio != isSendingAudio) {
                isSendingAudio = call.isSendingAudio
                events.add(CallObserver.SendingAudio(this, isSendingAudio))
            }
            if (call.isSendingSharing != isSendingSharing) {
                isSendingSharing = call.isSendingSharing
                events.add(CallObserver.SendingSharingEvent(this, isSendingSharing))
            }
            if (call.isRemoteSendingVideo != isRemoteSendingVideo) {
                isRemoteSendingVideo = call.isRemoteSendingVideo
                events.add(CallObserver.RemoteSendingVideoEvent(this, isRemoteSendingVideo))
            }
            if (call.isRemoteSendingSharing != isRemoteSendingSharing) {
                isRemoteSendingSharing = call.isRemoteSendingSharing
                events.add(CallObserver.RemoteSendingSharingEvent(this, isRemoteSendingSharing))
            }
            if (call.isRemoteSendingAudio != isRemoteSendingAudio) {
                isRemoteSendingAudio = call.isRemoteSendingAudio
                events.add(CallObserver.RemoteSendingAudioEvent(this, isRemoteSendingAudio))
            }
        }
        // Takes the first member flagged as active speaker that differs from the stored one, then
        // stops. When no member is flagged, the stored speaker is kept; only a LEFT transition in
        // generateMembershipEvents clears it.
        for (membership in _memberships) {
            if (membership.isActiveSpeaker) {
                if (activeSpeakerMember == null) {
                    activeSpeakerMember = CallMembershipImpl(membership)
                    events.add(CallObserver.ActiveSpeakerChangedEvent(this, null, activeSpeakerMember))
                    break
                }
                if (activeSpeakerMember!!.personId != membership.personId) {
                    val newActiveMember = CallMembershipImpl(membership)
                    events.add(CallObserver.ActiveSpeakerChangedEvent(this, activeSpeakerMember, newActiveMember))
                    activeSpeakerMember = newActiveMember
                    break
                }
            }
        }
        // A start request (stopEvent false) completes once sending becomes true. A stop request
        // completes once it becomes false. Any other snapshot leaves the request pending.
        // Completion always reports success.
        if (callContext is CallContext.Sharing) {
            val callback = (callContext as CallContext.Sharing).callback
            val stopEvent = (callContext as CallContext.Sharing).stopEvent
            if ((isSendingSharing && !stopEvent) || (!isSendingSharing && stopEvent)) {
                logDebug(tag, "CallContext.Sharing isSendingSharing: $isSendingSharing stopEvent: $stopEvent")
                if (isSendingSharing && !stopEvent) {
                    // The screen share settings are applied only when a start request completes,
                    // not when a stop request does.
                    phoneImpl.applyScreenShareSetting(callId ?: "")
                }
                callback.onComplete(ResultImpl.success())
                callContext = null
            }
        }
        // Runs on every snapshot while video is being sent, not only when sending starts.
        if (isSendingVideo) {
            phoneImpl.applyVideoCamera2Settings()
        }
        logDebug(
            tag, "isReceivingVideo: " + isReceivingVideo + ", isReceivingAudio: " + isReceivingAudio + ", isReceivingSharing: " + isReceivingSharing + ", isSendingVideo: " + isSendingVideo + ", " +
                    ", isSendingAudio: " + isSendingAudio + ", isSendingSharing: " + isSendingSharing + ", isRemoteSendingVideo: " + isRemoteSendingVideo + ", isRemoteSendingSharing: " + isRemoteSendingSharing + ", isRemoteSendingAudio: " + isRemoteSendingAudio
        )
        // Listeners see the media changes after any sharing callback has already run.
        for (event in events) {
            mObserver?.onMediaChanged(event)
        }
    }

    @Synchronized
    private fun updateMembershipData(internalMemberships: List<InternalCallMembership>, _call: InternalCall) {
        // Aliases the field itself. The clear at the end only runs after the lookup loop has
        // finished reading this list.
        val oldMemberships = memberships
        val newMemberships = mutableListOf<CallMembership>()
        val events = ArrayList<CallObserver.CallMembershipChangedEvent>()
        logDebug(tag, "callMembership updateMembershipData this: $this, oldMemberships: ${oldMemberships.size}")
        for (iMembership in internalMemberships) {
            var callMembership: CallMembershipImpl? = null
            for (member in oldMemberships) {
                if (member.personId == iMembership.personId) {
                    callMembership = member as CallMembershipImpl
                    break
                }
            }
            // A newcomer raises its state event plus all four flag events, so listeners get its
            // full initial state.
            if (callMembership == null) {
                callMembership = CallMembershipImpl(iMembership)
                events.addAll(generateMembershipEvents(callMembership, _call))
                events.add(CallObserver.MembershipSendingAudioEvent(this, callMembership))
                events.add(CallObserver.MembershipSendingVideoEvent(this, callMembership))
                events.add(CallObserver.MembershipSendingSharingEvent(this, callMembership))
                events.add(CallObserver.MembershipAudioMutedControlledEvent(this, callMembership))
            } else {
                // The entry is updated in place, so the old values must be captured before
                // updateData to detect changes.
                val oldState = callMembership.state
                val tempSendingAudio = callMembership.isSendingAudio
                val tempSendingVideo = callMembership.isSendingVideo
                val tempSendingSharing = callMembership.isSendingSharing
                val tempAudioMutedControlled = callMembership.isAudioMutedControlled
                callMembership.updateData(iMembership)
                if (callMembership.state != oldState) events.addAll(generateMembershipEvents(callMembership, _call))
                if (callMembership.isSendingAudio != tempSendingAudio) events.add(CallObserver.MembershipSendingAudioEvent(this, callMembership))
                if (callMembership.isSendingVideo != tempSendingVideo) events.add(CallObserver.MembershipSendingVideoEvent(this, callMembership))
                if (callMembership.isSendingSharing != tempSendingSharing) events.add(CallObserver.MembershipSendingSharingEvent(this, callMembership))
                if (callMembership.isAudioMutedControlled != tempAudioMutedControlled) events.add(CallObserver.MembershipAudioMutedControlledEvent(this, callMembership))
            }
            newMemberships.add(callMembership)
        }
        // Rebuilding in place keeps the order of the internal list and the object identity that
        // getMemberships hands out.
        memberships.clear()
        memberships.addAll(newMemberships)
        logDebug(tag, "callMembership events: " + events.size)
        for (event in events) {
            mObserver?.onCallMembershipChanged(event)
        }
    }

    /**
     * Maps one membership state to its event. JOINED, LEFT, DECLINED and WAITING each yield one
     * event; every other state yields none.
     */
    private fun generateMembershipEvents(membership: CallMembershipImpl, _call: InternalCall): List<CallObserver.CallMembershipChangedEvent> {
        val events = ArrayList<CallObserver.CallMembershipChangedEvent>()
        val state = membership.state

        when (state) {
            CallMembership.State.JOINED -> events.add(CallObserver.MembershipJoinedEvent(this, membership))
            CallMembership.State.LEFT -> {
                events.add(CallObserver.MembershipLeftEvent(this, membership))
                // When the active speaker leaves, the speaker is cleared and
                // ActiveSpeakerChangedEvent is sent at once. It therefore reaches the observer
                // before the batched membership events.
                getActiveSpeaker()?.let{
                    if (it.personId == membership.personId) {
                        activeSpeakerMember = null
                        mObserver?.onMediaChanged(CallObserver.ActiveSpeakerChangedEvent(this, membership, null))
                    }
                }
            }
            CallMembership.State.DECLINED -> events.add(CallObserver.MembershipDeclinedEvent(this, membership))
            // The wait reason uses the snapshot's isActive, the same rule the lobby check in
            // updateStateInfo applies to self.
            CallMembership.State.WAITING -> {
                var reason = Call.WaitReason.MEETING_NOT_START
                if (_call.isActive)
                    reason = Call.WaitReason.WAITING_FOR_ADMITTING
                events.add(CallObserver.MembershipWaitingEvent(this, membership, reason))
            }
            else -> {
            }
        }
        return events
    }

    /**
     * Returns null without a callId or when the bridge returns null. Each result is wrapped in a
     * CallSchedule, and converting to a set drops equal entries.
     */
    override fun getSchedules(): Set<CallSchedule?>? {
        callId?.let{ cid ->
            return omniusBridge.getSchedules(cid)?.map { CallSchedule(ScheduledMeetingModel(it)) }?.toSet()
        }
        return null
    }

    override fun getObserver(): CallObserver? {
        return mObserver
    }

    /**
     * An Undefined direction maps to null.
     */
    override fun getDirection(): Call.Direction? {
        if (direction == CallDirection.Incoming) {
            return Call.Direction.INCOMING
        } else if (direction == CallDirection.Outgoing) {
            return Call.Direction.OUTGOING
        }
        return null
    }

    override fun getCallId(): String? {
        return callId
    }

    override fun getSpaceId(): String? {
        return conversationId
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getScreenShareLabel(): String? {
        return screenShareLabel
    }

    /**
     * Returns the live list, so its contents change on the next update.
     */
    override fun getMemberships(): List<CallMembership?>? {
        return memberships
    }

    override fun isAudioOnly(): Boolean {
        return isAudioOnly
    }

    override fun isCUCMCall(): Boolean {
        return isCUCMCall
    }

    override fun canShare(): Boolean {
        return canShare
    }

    override fun getFacingMode(): Phone.FacingMode {
        // Reads the cached flag, which changes only when the bridge reports a device change.
        return if (!isFrontCamera) Phone.FacingMode.ENVIROMENT else Phone.FacingMode.USER
    }

    /**
     * Sends swapCamera only when the requested side differs from the cached one. The cached flag
     * is not changed here, so getFacingMode keeps the old side until the bridge reports the
     * switch. Without a callId nothing is sent.
     */
    override fun setFacingMode(facingMode: Phone.FacingMode) {
        callId?.let { cid ->
            if (isFrontCamera) {
                if (facingMode != Phone.FacingMode.USER) {
                    omniusBridge.swapCamera(cid)
                }
            } else {
                if (facingMode != Phone.FacingMode.ENVIROMENT) {
                    omniusBridge.swapCamera(cid)
                }
            }
        }
    }

    override fun getActiveSpeaker(): CallMembership? {
        return activeSpeakerMember
    }

    override fun isRemoteSendingVideo(): Boolean {
        return isRemoteSendingVideo
    }

    override fun isRemoteSendingAudio(): Boolean {
        return isRemoteSendingAudio
    }


    override fun isRemoteSendingSharing(): Boolean {
        return isRemoteSendingSharing
    }

    override fun isSendingVideo(): Boolean {
        return isSendingVideo
    }

    /**
     * These setters only send the request, and do nothing without a callId. The matching getters
     * change only when a later snapshot reaches updateMediaInfo.
     */
    override fun setSendingVideo(sending: Boolean) {
        callId?.let { cid ->
            omniusBridge.setSendingVideo(cid, sending)
        }
    }

    override fun isSendingAudio(): Boolean {
        return isSendingAudio
    }

    override fun setSendingAudio(sending: Boolean) {
        callId?.let { cid ->
            omniusBridge.setSendingAudio(cid, sending)
        }
    }

    override fun isSendingSharing(): Boolean {
        return isSendingSharing
    }

    override fun setSendingSharing(sending: Boolean) {
        callId?.let { cid ->
            omniusBridge.setSendingSharing(cid, sending, "1")
        }
    }

    override fun isReceivingVideo(): Boolean {
        return isReceivingVideo
    }

    override fun setReceivingVideo(receiving: Boolean) {
        callId?.let { cid ->
            omniusBridge.setReceivingVideo(cid, receiving)
        }
    }

    override fun isReceivingAudio(): Boolean {
        return isReceivingAudio
    }

    override fun setReceivingAudio(receiving: Boolean) {
        callId?.let { cid ->
            omniusBridge.setReceivingAudio(cid, receiving)
        }

    }

    override fun isReceivingSharing(): Boolean {
        return isReceivingSharing
    }

    override fun setReceivingSharing(receiving: Boolean) {
        callId?.let { cid ->
            omniusBridge.setReceivingSharing(cid, receiving)
        }
    }

    /**
     * The request is stored before the permission activity starts. The outcome arrives through
     * onScreenCapturePermission, and the canShare and state checks happen there.
     */
    override fun startSharing(callback: CompletionHandler<Void?>) {
        callContext = CallContext.Sharing(this, false, callback)
        val intent = Intent(application.applicationContext, AcquirePermissionActivity::class.java)
        // Starting an activity from the application context, rather than from an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        intent.putExtra(AcquirePermissionActivity.PERMISSION_TYPE, AcquirePermissionActivity.PERMISSION_SCREEN_SHOT)
        application.applicationContext.startActivity(intent)
    }

    /**
     * Fails at once when sharing is unsupported or not active. Otherwise the callback is held
     * until a snapshot shows sending has stopped.
     */
    override fun stopSharing(callback: CompletionHandler<Void?>) {
        if (!canShare) {
            logError(tag, "Media option unsupport content share")
            callback.onComplete(ResultImpl.error("Media option unsupport content share"))
            return
        }
        if (!isSendingSharing) {
            logError(tag, "Local share screen not start")
            callback.onComplete(ResultImpl.error("Local share screen not start"))
            return
        }
        callContext = CallContext.Sharing(this, true, callback)
        omniusBridge.stopShare(callId ?: "")
    }

    override fun sendFeedback(rating: Int, comment: String?) {
        omniusBridge.sendFeedback(rating, comment)
    }

    override fun isSendingDTMFEnabled(): Boolean {
        return canShowDTMFKeypad
    }

    /**
     * A null or empty result from the bridge is treated as a failure. DTMF is gated by
     * canShowDTMFKeypad, as isSendingDTMFEnabled reports.
     */
    override fun sendDTMF(dtmf: String?, callback: CompletionHandler<Void?>) {
        if (dtmf == null)
            callback.onComplete(ResultImpl.error("key is NULL"))
        else if (!canShowDTMFKeypad) {
            callback.onComplete(ResultImpl.error("DTMF Unsupported"))
        } else {
            // Without a callId an empty id is sent. Only the emptiness of the returned string
            // decides success.
            val str = omniusBridge.sendDTMF(callId ?: "", dtmf)
            logDebug(tag, "sendDTMF str: $str")
            if (str.isNullOrEmpty()) {
                callback.onComplete(ResultImpl.error("Unknown Error"))
            } else {
                callback.onComplete(ResultImpl.success())
            }
        }
    }

    /**
     * The size getters build a new Size from the cached dimensions each time. They give 0x0 before
     * any frame size is reported.
     */
    override fun getLocalVideoViewSize(): Size? {
        return Size(localVideoWidth, localVideoHeight)
    }

    override fun getRemoteVideoViewSize(): Size? {
        return Size(remoteVideoWidth, remoteVideoHeight)
    }

    /**
     * Reports the received sharing dimensions. The local sharing size is tracked but not returned
     * here.
     */
    override fun getSharingViewSize(): Size? {
        return Size(remoteSharingWidth, remoteSharingHeight)
    }

    /**
     * Returns the first member marked as initiator, or null if none is marked.
     */
    override fun getFrom(): CallMembership? {
        for (membership in memberships) {
            if (membership.isInitiator)
                return membership
        }
        return null
    }

    /**
     * Returns the first non-initiator, so a call with several invitees yields only one of them.
     */
    override fun getTo(): CallMembership? {
        for (membership in memberships) {
            if (!membership.isInitiator)
                return membership
        }
        return null
    }

    /**
     * Only a self state of LEFT is refused. Any other state, including UNKNOWN, sends endCall.
     */
    override fun hangup(callback: CompletionHandler<Void?>) {
        val state = getSelfState()

        if (state == CallMembership.State.LEFT) {
            callback.onComplete(ResultImpl.error("Already disconnected"))
            return
        }
        // Success means the request was sent. The disconnect itself is reported through the
        // listeners registered in setObserver.
        omniusBridge.endCall(callId ?: "")
        callback.onComplete(ResultImpl.success())
    }

    /**
     * Allowed only for incoming calls that are neither JOINED nor LEFT.
     */
    override fun reject(callback: CompletionHandler<Void?>) {
        if (direction == CallDirection.Outgoing) {
            callback.onComplete(ResultImpl.error("Unsupport function for outgoing call"))
            return
        }
        if (direction == CallDirection.Incoming) {
            val state = getSelfState()
            if (state == CallMembership.State.JOINED) {
                callback.onComplete(ResultImpl.error("Already connected"))
                return
            }
            if (state == CallMembership.State.LEFT) {
                callback.onComplete(ResultImpl.error("Already disconnected"))
                return
            }
            omniusBridge.declineCall(callId ?: "", true)
            callback.onComplete(ResultImpl.success())
            return
        }
        // Reached only when the direction is Undefined.
        callback.onComplete(ResultImpl.error("Unknown Error"))
    }

    /**
     * On success the snapshot is merged and the views are recorded before the caller hears back. A
     * failed result or a null payload both give the same error.
     */
    internal fun onAnswerResult(callback: CompletionHandler<Call?>, option: MediaOption, result: Result<InternalCall>) {
        if (result.isSuccessful) {
            val call = result.data
            if(call != null) {
                updateData(call)
                setMediaOption(option)
                callback.onComplete(ResultImpl.success(this))
            } else {
                callback.onComplete(ResultImpl.error("Answering call failed."))
            }
        } else {
            callback.onComplete(ResultImpl.error("Answering call failed."))
        }
    }

    /**
     * The bridge answer runs inside the handler given to answerCallCheck, and the Boolean
     * delivered to that handler is not read. A null result from the bridge makes the non-null
     * assertion throw.
     */
    override fun answer(option: MediaOption, callback: CompletionHandler<Call?>) {
        phoneImpl.answerCallCheck(CompletionHandler<Boolean> {
            omniusBridge.answer(callId ?: "", option.localView, option.remoteView, option.sharingView, object : CompletionHandler<InternalCall> {
                override fun onComplete(result: Result<InternalCall>?) {
                    onAnswerResult(callback, option, result!!)
                }
            })
        }, callback)
    }

    /**
     * Each non-null observer registers a fresh set of bridge listeners for this callId. The
     * listeners call the observer captured here directly, while updateData events go through
     * mObserver.
     */
    override fun setObserver(observer: CallObserver?) {
        if (observer != null) {
            mObserver = observer

            // Without a callId the observer is stored but no listener is registered, so connect,
            // ring and disconnect callbacks never arrive.
            callId?.let { cid ->
                omniusBridge.setOnCallConnectedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let { call ->
                                updateData(call)
                                status = Call.CallStatus.CONNECTED
                                observer.onConnected(this@CallImpl)
                            }
                        }
                    }

                })

                omniusBridge.setOnCallRingingListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let { call ->
                                updateData(call)
                                status = Call.CallStatus.RINGING
                                observer.onRinging(this@CallImpl)
                            }
                        }
                    }
                })

                // This handler does not merge the snapshot. It only marks the call disconnected,
                // removes it from storage and re-evaluates the membership data already held.
                omniusBridge.setOnCallDisconnectedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let {
                                status = Call.CallStatus.DISCONNECTED
                                CallObjectStorage.removeCallObject(it.callId)
                                updateStateInfo()
                            }
                        }
                    }
                })

                // Runs even when the result is not marked successful, as long as data is present.
                // updateData first runs the normal state pass, so disconnect events can come
                // before CallEnded from updateStateInfo(true).
                omniusBridge.setOnCallTerminatedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        result?.data?.let { call ->
                            status = Call.CallStatus.DISCONNECTED
                            omniusBridge.removeVideoViews(localVideoView, remoteVideoView, shareVideoView)
                            updateData(call)
                            updateStateInfo(true)
                        }
                    }
                })

                // Reports failure as a default WebexError and removes the call from storage.
                // status is not changed here.
                omniusBridge.setOnCallFailedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let { call ->
                                updateData(call)
                                CallObjectStorage.removeCallObject(call.callId)
                                observer.onDisconnected(CallObserver.CallErrorEvent(this@CallImpl, WebexError()))
                            }
                        }
                    }
                })

                omniusBridge.setOnCallInfoChangedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let { call ->
                                updateData(call)
                                observer.onInfoChanged(this@CallImpl)
                            }
                        }
                    }
                })

                // The merge runs before deviceChangedListener, so the media events from the
                // snapshot are raised before CameraSwitched.
                omniusBridge.setDeviceChangedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let {
                                updateData(it)
                                deviceChangedListener(it)
                            }
                        }
                    }
                })

                omniusBridge.setOnCallScheduleChangedListener(cid, object : CompletionHandler<InternalCall> {
                    override fun onComplete(result: Result<InternalCall>?) {
                        if (result?.isSuccessful == true) {
                            result.data?.let { call ->
                                updateData(call)
                                observer.onScheduleChanged(this@CallImpl)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onScreenRotation(rotation: Int) {
    }

    override fun onMediaPermission(permission: Boolean) {
    }

    /**
     * Acts only while a sharing request is pending; otherwise the permission result is ignored.
     * Each failed check completes the callback with an error and clears the request.
     */
    override fun onScreenCapturePermission(permission: Intent?) {
        if (callContext is CallContext.Sharing) {
            val callback = (callContext as CallContext.Sharing).callback
            // A null intent is treated as the user declining the capture prompt.
            if (permission == null) {
                logError(tag, "ScreenCapture User canceled")
                callback.onComplete(ResultImpl.error("ScreenCapture User canceled"))
                callContext = null
                return
            }
            if (!canShare) {
                logError(tag, "Media option unsupport content share")
                callback.onComplete(ResultImpl.error("Media option unsupport content share"))
                callContext = null
                return
            }
            if (isSendingSharing) {
                logError(tag, "Already shared by self")
                callback.onComplete(ResultImpl.error("Already shared by self"))
                callContext = null
                return
            }
            // Sharing can start only once self has joined.
            if (getSelfState() != CallMembership.State.JOINED) {
                logError(tag, "No active call")
                callback.onComplete(ResultImpl.error("No active call"))
                callContext = null
                return
            }
            // The stop listener is registered only when init returns true, and the listener itself
            // is empty. The request stays pending here, and updateMediaInfo completes it when
            // sending starts.
            if (ScreenShareContext.getInstance().init(application.applicationContext, Activity.RESULT_OK, permission)) {
                ScreenShareContext.getInstance().registerCallback(ScreenShareContext.OnShareStoppedListener { })
            }
            omniusBridge.startShare(callId ?: "", "1")
        }
    }

    override fun getSharingRenderView(): View? {
        return shareVideoView
    }

    /**
     * A null view or the view already set is ignored. Otherwise the view is stored and pushed to
     * the bridge.
     */
    override fun setSharingRenderView(view: View?) {
        if (view == null) {
            logDebug(tag, "setSharingRenderView: Do nothing.")
            return
        }
        if (view == shareVideoView) {
            logDebug(tag, "setSharingRenderView: Same views")
            return
        }
        shareVideoView = view
        omniusBridge.setSharingRenderView(callId ?: "", shareVideoView)
    }

    override fun getVideoRenderViews(): Pair<View?, View?>? {
        return Pair(localVideoView, remoteVideoView)
    }

    /**
     * Both views must be non-null together; a pair that matches the current views is ignored.
     */
    override fun setVideoRenderViews(videoRenderViews: Pair<View?, View?>?) {
        if (videoRenderViews == null) {
            logDebug(tag, "setVideoRenderViews: Do nothing.")
            return
        }
        if (videoRenderViews.first == null || videoRenderViews.second == null) {
            logError(tag, "setVideoRenderViews: The local and remote video views must be set in same time")
            return
        }
        if (videoRenderViews.first == localVideoView && videoRenderViews.second == remoteVideoView) {
            logDebug(tag, "setVideoRenderViews: Same views")
            return
        }
        localVideoView = videoRenderViews.first
        remoteVideoView = videoRenderViews.second
        omniusBridge.setVideoRenderViews(callId ?: "", localVideoView, remoteVideoView)
    }

    override fun setRemoteVideoRenderMode(mode: Call.VideoRenderMode) {
        omniusBridge.setRemoteVideoRenderMode(callId ?: "", mode.castByName(com.daltadex.scf.commonhead.models.VideoRenderMode::class.java))
    }

    override fun getStatus(): Call.CallStatus {
        return status
    }

    override fun switchAudioOutput(audioOutputMode: Call.AudioOutputMode) {
        mediaManager?.audioDeviceConnectionManager?.toggleAudioOutput(audioOutputMode)
    }

    override fun holdCall(putOnHold: Boolean) {
        omniusBridge.holdCall(callId ?: "", putOnHold)
    }

    /**
     * Asks the bridge each time rather than returning the isOnHold field that updateData fills.
     */
    override fun isOnHold(): Boolean {
        return omniusBridge.isOnHold(callId ?: "")
    }

    override fun muteAllParticipantAudio(doMute: Boolean) {
        omniusBridge.muteAllParticipantAudio(callId ?: "", doMute)
    }

    override fun muteParticipantAudio(participantId: String, doMute: Boolean) {
        omniusBridge.muteParticipantAudio(callId ?: "", participantId, doMute)
    }

    override fun transferCall(toCallId: String) {
        omniusBridge.transferCall(callId ?: "", toCallId)
    }

    override fun mergeCalls(targetCallId: String) {
        omniusBridge.mergeCalls(callId ?: "", targetCallId)
    }

    /**
     * A successful result builds a new CallImpl, which registers for UI events in its own
     * constructor. The caller is notified before the new call is added to storage.
     */
    private fun onAssociatedCallResult(callback: CompletionHandler<Call?>, result: Result<InternalCall>) {
        if (result.isSuccessful) {
            result.data?.let {
                val callObj = CallImpl(omniusBridge, it, application, phoneImpl)
                callback.onComplete(ResultImpl.success(callObj))
                // The new call has no observer yet, so its bridge listeners are registered only
                // once the caller calls setObserver on it.
                CallObjectStorage.addCallObject(callObj)
            } ?: run {
                callback.onComplete(ResultImpl.error("Associated Call failed."))
            }
        } else {
            callback.onComplete(ResultImpl.error("Associated Call failed."))
        }
    }

    /**
     * Without a callId the callback fails at once.
     */
    override fun startAssociatedCall(dialNumber: String, associationType: CallAssociationType, audioCall: Boolean, callback: CompletionHandler<Call?>) {
        val cid = callId ?: run { callback.onComplete(ResultImpl.error("Associated Call failed.")); return }
        // The association type is converted to the internal model type with castByName. A null
        // result from the bridge makes the non-null assertion in the handler throw.
        omniusBridge.startAssociatedCall(cid, dialNumber, associationType.castByName(com.daltadex.scf.commonhead.models.CallAssociationType::class.java), audioCall,
            object : CompletionHandler<InternalCall> {
                override fun onComplete(result: Result<InternalCall>?) {
                    onAssociatedCallResult(callback, result!!)
                }
            })
    }
}

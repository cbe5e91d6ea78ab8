/*
 * Drives calls through Webex.phone with a CallObserver that records each event as a short string,
 * then checks the strings in order. names maps person ids to display names so membership events
 * read as "ann" or "me". taken filters the log by prefixes and clears it between checks. Dialogs
 * and activities advance by idling the main looper and pressing buttons on the newest AlertDialog.
 * Settings are checked by reading them back from Calls.setting.
 */
package com.talsavex.androidsdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import com.daltadex.scf.commonhead.models.VideoRenderMode
import com.talsavex.androidsdk.internal.AcquirePermissionActivity
import com.talsavex.androidsdk.internal.queue.Queue
import com.talsavex.androidsdk.phone.AdvancedSetting
import com.talsavex.androidsdk.phone.Call
import com.talsavex.androidsdk.phone.CallAssociationType
import com.talsavex.androidsdk.phone.CallObserver
import com.talsavex.androidsdk.phone.MediaOption
import com.talsavex.androidsdk.phone.NotificationCallType
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.nativecore.Calls
import com.talsavex.nativecore.Core
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** Calls through Webex.phone; the other party is played by the native-core stand-in. */
class PhoneTest : SdkTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val names = mutableMapOf<String, String>()
    private val observer = object : CallObserver {
        override fun onRinging(call: Call) { events += "ringing" }
        override fun onConnected(call: Call) { events += "connected" }
        // The event's class simple name, such as RemoteDecline or CallEnded, is the recorded
        // string.
        override fun onDisconnected(event: CallObserver.CallDisconnectedEvent) { events += event.javaClass.simpleName }
        override fun onMediaChanged(event: CallObserver.MediaChangedEvent) {
            events += event.javaClass.simpleName + when (event) {
                is CallObserver.SendingVideo -> " ${event.isSending}"
                is CallObserver.RemoteSendingAudioEvent -> " ${event.isSending}"
                else -> ""
            }
        }
        override fun onCallMembershipChanged(event: CallObserver.CallMembershipChangedEvent) {
            // An id missing from names is shown as me.
            events += event.javaClass.simpleName + " " + (names[event.callMembership.personId] ?: "me")
        }
        override fun onWaiting(call: Call, reason: Call.WaitReason) {}
        override fun onInfoChanged(call: Call) {}
        override fun onScheduleChanged(call: Call) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun person(email: String) = Core.personByEmail(email).also { names[it.personId] = it.displayName }

    private fun press(button: Int) {
        // Presses a button on the latest dialog only; idling afterwards lets its callbacks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    /** Dials and observes the call; the first dial of a test shows the licence dialog: accept it. */
    private fun dial(to: String, option: MediaOption = MediaOption()): Call {
        var result: Result<Call>? = null
        webex.phone.dial(to, option) { result = it }
        idle()
        // A result still null after idling means the callback is waiting on the licence dialog.
        if (result == null) press(AlertDialog.BUTTON_POSITIVE)
        return result!!.data!!.also { it.observer = observer }
    }

    /**
     * Clears every recorded event, not only the matching ones, so each check sees only what
     * happened since the last one.
     */
    private fun taken(vararg kinds: String) = events.filter { e -> kinds.any { e.startsWith(it) } }.also { events.clear() }

    @Test
    fun outgoingCalls() {
        signIn()
        val ann = person("ann@example.com")
        // A default MediaOption gives an audio-only call.
        val audio = dial("ann@example.com")
        assertTrue(audio.isAudioOnly)
        assertEquals(Call.Direction.OUTGOING, audio.direction)
        // getCall returns the same object the dial produced.
        assertSame(audio, webex.phone.getCall(audio.callId))
        Calls.remoteRing(audio.callId)
        Calls.remoteDecline(audio.callId)
        // The decline shows up as ann's membership change before the two disconnect events.
        assertEquals(listOf("ringing", "MembershipDeclinedEvent ann", "RemoteDecline", "CallEnded"), taken("ringing", "RemoteDecline", "CallEnded", "MembershipDeclined"))

        // Passing local and remote views makes a video call.
        val video = dial(ann.personId, MediaOption(View(app), View(app)))
        assertTrue(video.isSendingVideo && !video.isAudioOnly)
        Calls.remoteAnswer(video.callId)
        assertTrue(video.isRemoteSendingVideo && video.isReceivingVideo)
        Calls.remoteHangup(video.callId)
        // On remote hangup both memberships leave, the local one first, before RemoteLeft and
        // CallEnded.
        assertEquals(listOf("MembershipJoinedEvent ann", "connected", "MembershipLeftEvent me", "MembershipLeftEvent ann", "RemoteLeft", "CallEnded"),
            taken("connected", "RemoteLeft", "CallEnded", "MembershipJoined", "MembershipLeft"))

        val space = ok { webex.spaces.create("Design", null, it) }
        ok { webex.memberships.create(space.id!!, null, "bob@example.com", false, it) }
        // Dialing a space id calls its members; bob was added to the space first.
        val group = dial(space.id!!)
        Calls.remoteAnswer(group.callId)
        ok<Void> { group.hangup(it) }
        val ringing = dial("ann@example.com")
        // Both the group call's hangup and this cancel of the ringing call are expected to be
        // reported as LocalCancel.
        webex.phone.cancel()
        assertEquals(listOf("connected", "LocalCancel", "CallEnded", "LocalCancel", "CallEnded"), taken("connected", "LocalCancel", "CallEnded"))
        // History lists ann's space first, then the group space.
        assertEquals(listOf(ringing.spaceId, space.id), webex.phone.callHistory.map { it.id })
    }

    @Test
    fun incomingCalls() {
        signIn()
        val ann = person("ann@example.com")
        val incoming = mutableListOf<Call>()
        // Every incoming call is attached to the observer as soon as it is announced.
        webex.phone.setIncomingCallListener { incoming += it.also { c -> c.observer = observer } }
        val id = Calls.remoteDial(ann)
        val call = incoming.last()
        // The notification id of a remote dial maps back to the same call id.
        assertEquals(id, webex.getCallIdByNotificationId(Calls.notificationId(id), NotificationCallType.Webex))
        assertSame(call, webex.phone.getCall(id))
        assertEquals(Call.Direction.INCOMING, call.direction)
        assertEquals(ann.personId, call.from.personId)
        var answered: Result<Call>? = null
        // Answering with video views shows the licence dialog, which is accepted below.
        call.answer(MediaOption(View(app), View(app))) { answered = it }
        idle()
        press(AlertDialog.BUTTON_POSITIVE)
        assertSame(call, answered!!.data)
        assertFalse(call.isAudioOnly)
        ok<Void> { call.hangup(it) }

        // Rejecting gives LocalDecline, and a remote hangup before answer gives RemoteCancel.
        val rejected = webex.phone.getCall(Calls.remoteDial(ann))
        ok<Void> { rejected.reject(it) }
        val cancelled = Calls.remoteDial(ann)
        Calls.remoteHangup(cancelled)
        assertEquals(listOf("connected", "LocalLeft", "CallEnded", "LocalDecline", "CallEnded", "RemoteCancel", "CallEnded"),
            taken("connected", "Local", "RemoteCancel", "CallEnded"))
    }

    @Test
    fun inCall() {
        signIn()
        val ann = person("ann@example.com")
        val call = dial("ann@example.com", MediaOption(View(app), View(app), View(app)))
        Calls.remoteAnswer(call.callId)
        // Drops the answer events so only the toggles below are checked.
        events.clear()
        call.isSendingVideo = false
        call.isSendingAudio = false
        call.isReceivingVideo = false
        call.isReceivingAudio = false
        call.isReceivingSharing = false
        assertFalse(call.run { isSendingVideo || isSendingAudio || isReceivingVideo || isReceivingAudio || isReceivingSharing })
        call.isSendingAudio = true
        call.holdCall(true)
        assertTrue(call.isOnHold)
        call.holdCall(false)
        ok<Void> { call.sendDTMF("12#", it) }
        call.muteAllParticipantAudio(true)
        assertFalse(call.isRemoteSendingAudio)
        call.muteParticipantAudio(ann.personId, false)
        assertTrue(call.isRemoteSendingAudio)
        // Turning own audio off and on gives two membership events for me, and only the video send
        // change reports SendingVideo. Muting and unmuting ann each give her membership event,
        // then RemoteSendingAudioEvent.
        assertEquals(listOf("SendingVideo false", "MembershipSendingAudioEvent me", "MembershipSendingAudioEvent me",
            "MembershipSendingAudioEvent ann", "RemoteSendingAudioEvent false", "MembershipSendingAudioEvent ann", "RemoteSendingAudioEvent true"),
            taken("SendingVideo", "MembershipSendingAudio", "RemoteSendingAudio"))
        assertTrue(call.schedules.isEmpty())

        call.facingMode = Phone.FacingMode.ENVIROMENT
        assertEquals(Phone.FacingMode.ENVIROMENT, call.facingMode)
        val (local, remote) = View(app) to View(app)
        call.videoRenderViews = local to remote
        assertEquals(local to remote, call.videoRenderViews)
        call.sharingRenderView = local
        assertSame(local, call.sharingRenderView)
        call.setRemoteVideoRenderMode(Call.VideoRenderMode.CropFill)
        // Render mode is checked on the native setting rather than read back from the call.
        assertEquals(VideoRenderMode.CropFill, Calls.setting("remoteVideoRenderMode"))
        call.switchAudioOutput(Call.AudioOutputMode.SPEAKER)
        // Speaker output switches the platform AudioManager's speakerphone on.
        assertTrue(app.getSystemService(AudioManager::class.java)!!.isSpeakerphoneOn)
        call.sendFeedback(5, "clear")
        // Feedback reaches the native side as rating and comment joined by a space.
        assertEquals("5 clear", Calls.setting("feedback"))

        // Starting a merge-type associated call puts the original call on hold.
        val bob = ok<Call> { call.startAssociatedCall("bob@example.com", CallAssociationType.Merge, true, it) }
        bob.observer = observer
        assertTrue(call.isOnHold)
        // Merging takes the original off hold, brings it to three members and disconnects bob's
        // call.
        call.mergeCalls(bob.callId)
        assertEquals(3, call.memberships.size)
        assertFalse(call.isOnHold)
        assertEquals(Call.CallStatus.DISCONNECTED, bob.status)
        webex.phone.setAdvancedSetting(AdvancedSetting.ShareMaxCaptureFPS(5))
        var shared: Result<Void>? = null
        call.startSharing { shared = it }
        // startSharing opens AcquirePermissionActivity. The test builds it from the started intent
        // and answers its result request with RESULT_OK, which completes sharing and finishes the
        // activity.
        val activity = Robolectric.buildActivity(AcquirePermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(shared!!.isSuccessful && call.isSendingSharing && activity.isFinishing)
        // The capture frame rate set before sharing reaches the native setting.
        assertEquals(5, Calls.setting("shareMaxCaptureFPS"))
        ok<Void> { call.stopSharing(it) }
        assertFalse(call.isSendingSharing)

        val cara = ok<Call> { call.startAssociatedCall("cara@example.com", CallAssociationType.Transfer, true, it) }
        // Transferring to cara's associated call disconnects the original.
        call.transferCall(cara.callId)
        assertEquals(Call.CallStatus.DISCONNECTED, call.status)
    }

    @Test
    fun phoneSettings() {
        signIn()
        val phone = webex.phone
        // 0 for video reads back as the 720p default, and -1 for audio leaves its native setting
        // unset.
        phone.videoMaxRxBandwidth = 0
        phone.audioMaxRxBandwidth = -1
        assertEquals(Phone.DefaultBandwidth.MAX_BANDWIDTH_720P.value, phone.videoMaxRxBandwidth)
        assertNull(Calls.setting("audioMaxRxBandwidth"))
        phone.videoMaxRxBandwidth = 1000
        phone.videoMaxTxBandwidth = 2000
        phone.sharingMaxRxBandwidth = 3000
        phone.audioMaxRxBandwidth = 4000
        // Each positive value reaches its own native setting unchanged.
        assertEquals(listOf(1000, 2000, 3000, 4000), listOf("videoMaxRx", "videoMaxTx", "sharingMaxRx", "audioMaxRx").map { Calls.setting(it + "Bandwidth") })
        phone.defaultFacingMode = Phone.FacingMode.ENVIROMENT
        phone.isHardwareAccelerationEnabled = true
        phone.setAdvancedSetting(AdvancedSetting.VideoMaxTxFPS(15))
        phone.setAdvancedSetting(AdvancedSetting.VideoEnableDecoderMosaic(true))
        // ENVIROMENT is stored as defaultCameraMode 1.
        assertEquals(listOf(1, true, 15, true), listOf("defaultCameraMode", "hardwareAccelerationEnabled", "videoMaxTxFPS", "videoEnableDecoderMosaic").map { Calls.setting(it) })
        // getAdvancedSetting returns the value set above.
        assertEquals(15, phone.getAdvancedSetting(AdvancedSetting.VideoMaxTxFPS::class)!!.value)
        phone.enableAudioEnhancementForModels(null)
        val view = View(app)
        phone.startPreview(view)
        // yield lets the work pending on Queue.serial run before the preview setting is checked.
        Queue.serial.yield()
        assertSame(view, Calls.setting("preview"))
        phone.stopPreview()
        Queue.serial.yield()
        assertNull(Calls.setting("preview"))

        phone.enableAudioBNR(true)
        phone.audioBNRMode = Phone.AudioBRNMode.LP
        // The BNR settings are expected to hold across a dial.
        dial("ann@example.com")
        assertTrue(phone.isAudioBNREnable)
        assertEquals(Phone.AudioBRNMode.LP, phone.audioBNRMode)
    }

    @Test
    fun backgroundTransitions() {
        signIn()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val call = dial("ann@example.com", MediaOption(View(app), View(app)))
        Calls.remoteAnswer(call.callId)
        ShadowLog.clear()
        // Stopping the activity pauses sending and receiving video; restarting resumes receiving.
        screen.stop()
        assertFalse(call.isSendingVideo || call.isReceivingVideo)
        screen.restart()
        assertTrue(call.isReceivingVideo)
        call.isSendingVideo = true
        call.isReceivingVideo = true
        // With background streaming on, stopping no longer pauses video.
        webex.phone.enableBackgroundStream(true)
        screen.stop()
        assertTrue(call.isSendingVideo && call.isReceivingVideo)
        ok<Void> { call.hangup(it) }
        screen.restart()
        screen.stop()
        // Background connection is turned on after the call has ended, between a stop and a
        // restart.
        webex.phone.enableBackgroundConnection(true)
        screen.restart()
        // Keeps bridge log messages ending in Mercury() and cuts each to the name between its
        // first dot and the parenthesis. For example, "a.reconnectMercury()" gives
        // reconnectMercury.
        assertEquals(listOf("reconnectMercury", "reconnectMercury", "disconnectMercury"), ShadowLog.getLogsForTag("IOmniusServiceBridge")
            .map { it.msg }.filter { it.endsWith("Mercury()") }.map { it.substringAfter('.').substringBefore('(') })
    }

    @Test
    fun hangupWhenAlreadyLeft() {
        signIn()
        val call = dial("ann@example.com")
        Calls.remoteHangup(call.callId)
        // A remote hangup makes a later local hangup fail.
        assertEquals("Already disconnected", errorOf(call { call.hangup(it) }))
    }

    @Test
    fun rejectOutgoingCall() {
        signIn()
        // Reject is refused on an outgoing call.
        assertEquals("Unsupport function for outgoing call", errorOf(call<Void> { dial("ann@example.com").reject(it) }))
    }

    @Test
    fun dtmfNeedsAConnectedCall() {
        signIn()
        val call = dial("ann@example.com")
        // DTMF is refused before the call is answered.
        assertEquals("DTMF Unsupported", errorOf(call { call.sendDTMF("1", it) }))
    }

    @Test
    fun stopSharingWhenNotSharing() {
        signIn()
        val call = dial("ann@example.com", MediaOption(View(app), View(app)))
        // Stopping a share that never started is refused.
        assertEquals("Local share screen not start", errorOf(call { call.stopSharing(it) }))
    }

    @Test
    fun licenceDeclined() {
        signIn()
        var dialled: Result<Call>? = null
        webex.phone.dial("ann@example.com", MediaOption()) { dialled = it }
        idle()
        // Declining the dialog fails the dial with DECLINE_H264_LICENSE.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(WebexError.ErrorCode.DECLINE_H264_LICENSE, dialled!!.error!!.errorCode)
        // After disableVideoCodecActivation, answering fails with the same code without any dialog
        // being pressed.
        webex.phone.disableVideoCodecActivation()
        val incoming = webex.phone.getCall(Calls.remoteDial(person("ann@example.com")))
        assertEquals(WebexError.ErrorCode.DECLINE_H264_LICENSE, call<Call> { incoming.answer(MediaOption(), it) }.error!!.errorCode)
        var action: Result<Phone.H264LicenseAction>? = null
        // Explicit activation through a given builder, once accepted, reports ACCEPT and lets the
        // earlier incoming call be answered.
        webex.phone.requestVideoCodecActivation(AlertDialog.Builder(app)) { action = it }
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Phone.H264LicenseAction.ACCEPT, action!!.data)
        assertSame(incoming, ok<Call> { incoming.answer(MediaOption(), it) })
    }
}

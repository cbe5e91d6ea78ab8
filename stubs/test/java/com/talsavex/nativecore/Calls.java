/*
 * Stand-in for the calling part of the SDK's native core and of the service behind it: calls kept
 * in memory as commonhead Calls (self and the other party as CallMemberships), each in a space of
 * Messaging (SpaceCallStarted/Ended announced), with the per-call listeners fired as a call
 * changes. What the other party does is played through the public remote... calls below (for tests
 * and the README example). Media is not rendered: views only decide whether a call has video, and
 * engine parameters are only remembered (see setting()).
 */
package com.talsavex.nativecore;

import com.daltadex.scf.commonhead.models.Call;
import com.daltadex.scf.commonhead.models.CallAssociationType;
import com.daltadex.scf.commonhead.models.CallDirection;
import com.daltadex.scf.commonhead.models.CallMembership;
import com.daltadex.scf.commonhead.models.CallMembershipState;
import com.daltadex.scf.commonhead.models.ConversationType;
import com.daltadex.scf.commonhead.models.MeetingInfo;
import com.daltadex.scf.commonhead.models.Membership;
import com.daltadex.scf.commonhead.models.NotificationCallType;
import com.daltadex.scf.commonhead.models.Person;
import com.daltadex.scf.commonhead.models.Space;
import com.daltadex.scf.commonhead.models.SpaceEvent;
import com.daltadex.scf.commonhead.models.VideoRenderMode;
import com.talsavex.androidsdk.CompletionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class Calls {
    private static final String RINGING = "ringing", CONNECTED = "connected", DISCONNECTED = "disconnected",
            TERMINATED = "terminated", FAILED = "failed", INFO = "info", DEVICE = "device", SCHEDULE = "schedule";

    /** A call, its per-call listeners and what the media engine was told about it. */
    private static final class Entry {
        final Call call = new Call();
        final Map<String, CompletionHandler<Call>> listeners = new HashMap<>();
        String notificationId;
        boolean bnr;
        int bnrMode = -1;
    }

    private static final Map<String, Entry> calls = new LinkedHashMap<>();
    private static final Map<String, Object> settings = new HashMap<>();
    private static CompletionHandler<Call> incomingListener;

    /** Forgets every call, listener and setting. */
    static void reset() {
        calls.clear();
        settings.clear();
        incomingListener = null;
    }

    // region remote side, for tests and the example
    /** The other party's device rings (an outgoing call). */
    public static void remoteRing(String callId) {
        fire(calls.get(callId), RINGING);
    }

    /** The other party picks up (an outgoing call). */
    public static void remoteAnswer(String callId) {
        Entry e = calls.get(callId);
        for (CallMembership m : remotes(e.call)) m.state = CallMembershipState.JOINED;
        connect(e.call);
        fire(e, CONNECTED);
    }

    /** The other party declines: the call ends. */
    public static void remoteDecline(String callId) {
        remoteEnd(calls.get(callId), CallMembershipState.DECLINED);
    }

    /** The other party hangs up, or cancels a call it dialled: the call ends. */
    public static void remoteHangup(String callId) {
        remoteEnd(calls.get(callId), CallMembershipState.LEFT);
    }

    /** The connection to the other party breaks: the call fails. */
    public static void connectionLost(String callId) {
        Entry e = calls.get(callId);
        close(e.call, "");
        fire(e, FAILED);
    }

    /** Someone calls the signed-in user (in their direct space); returns the new call's id. */
    public static String remoteDial(Person from) {
        Entry e = newCall(CallDirection.Incoming, Messaging.directSpace(from), from, Collections.singletonList(Core.me()));
        e.notificationId = Core.newId();
        if (incomingListener != null) Core.reply(incomingListener, e.call);
        return e.call.callId;
    }

    /** The push-notification id that announced an incoming call. */
    public static String notificationId(String callId) {
        return calls.get(callId).notificationId;
    }

    /** What the media engine was last told for a phone-wide parameter (e.g. "videoMaxRxBandwidth"). */
    public static Object setting(String name) {
        return settings.get(name);
    }

    private static void remoteEnd(Entry e, CallMembershipState state) {
        String actorId = "";
        for (CallMembership m : remotes(e.call)) {
            m.state = state;
            m.declinedOrLeft = true;
            m.isSendingAudio = m.isSendingVideo = m.isSendingSharing = false;
            actorId = m.personId;
        }
        end(e, actorId);
    }
    // endregion

    // region service state used by Messaging
    /** Ids of the spaces that have a call in progress. */
    static Set<String> activeSpaceIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (Entry e : calls.values()) {
            if (e.call.isActive) ids.add(e.call.conversationId);
        }
        return ids;
    }
    // endregion

    // region helpers
    /** A call in the space, started (and joined) by the caller, with the callees notified. */
    private static Entry newCall(CallDirection direction, Space space, Person caller, List<Person> callees) {
        Entry e = new Entry();
        Call call = e.call;
        call.callId = Core.newId();
        call.conversationId = space.spaceId;
        call.title = space.title;
        call.selfId = Core.me().personId;
        call.startTime = System.currentTimeMillis();
        call.direction = direction;
        call.isOneToOneCall = space.conversationType == ConversationType.direct;
        call.isRemoteSendingAudio = false;
        call.memberships = new ArrayList<>();
        call.memberships.add(member(caller, CallMembershipState.JOINED, true));
        for (Person p : callees) call.memberships.add(member(p, CallMembershipState.NOTIFIED, false));
        calls.put(call.callId, e);
        Messaging.announceSpace(SpaceEvent.SpaceCallStarted, space, caller.personId);
        return e;
    }

    private static CallMembership member(Person p, CallMembershipState state, boolean initiator) {
        CallMembership m = new CallMembership();
        m.personId = p.personId;
        m.name = p.displayName;
        m.email = p.emails.isEmpty() ? "" : p.emails.get(0).address;
        m.state = state;
        m.isInitiator = initiator;
        m.isSendingAudio = false;
        return m;
    }

    private static CallMembership self(Call call) {
        for (CallMembership m : call.memberships) {
            if (m.personId.equals(call.selfId)) return m;
        }
        return null;
    }

    private static List<CallMembership> remotes(Call call) {
        List<CallMembership> list = new ArrayList<>(call.memberships);
        list.remove(self(call));
        return list;
    }

    /** Without local and remote views the call is audio only. */
    private static void applyViews(Call call, Object local, Object remote, Object sharing) {
        call.isAudioOnly = local == null && remote == null;
        call.isSendingVideo = self(call).isSendingVideo = local != null;
        call.isReceivingVideo = remote != null;
        call.isReceivingSharing = sharing != null;
        call.canShare = !call.isAudioOnly;
    }

    /** Self and the other side are joined: media flows and DTMF can be sent. */
    private static void connect(Call call) {
        self(call).isSendingAudio = call.isSendingAudio;
        for (CallMembership m : remotes(call)) {
            m.isSendingAudio = true;
            m.isSendingVideo = !call.isAudioOnly;
        }
        call.isJoinedOnThisDevice = true;
        call.isRemoteSendingAudio = true;
        call.isRemoteSendingVideo = !call.isAudioOnly;
        call.showDtmfDigits = call.canShowDTMFKeypad = true;
    }

    /** Ends the call for self (LEFT unless it declined) and tells the listeners. */
    private static void end(Entry e, String actorId) {
        CallMembership self = self(e.call);
        if (self.state != CallMembershipState.DECLINED) self.state = CallMembershipState.LEFT;
        close(e.call, actorId);
        fire(e, DISCONNECTED);
        fire(e, TERMINATED);
    }

    private static void close(Call call, String actorId) {
        Space space = Messaging.space(call.conversationId);
        if (space != null) Messaging.announceSpace(SpaceEvent.SpaceCallEnded, space, actorId);
        call.isActive = false;
        call.isJoinedOnThisDevice = false;
        call.showDtmfDigits = call.canShowDTMFKeypad = false;
        call.isSendingVideo = call.isReceivingVideo = call.isSendingSharing = call.isReceivingSharing = false;
        call.isRemoteSendingAudio = call.isRemoteSendingVideo = call.isRemoteSendingSharing = false;
    }

    private static void fire(Entry e, String kind) {
        CompletionHandler<Call> handler = e.listeners.get(kind);
        if (handler != null) Core.reply(handler, e.call);
    }

    /** The live call of this id, or null (unknown or ended). */
    private static Entry live(String callId) {
        Entry e = calls.get(callId);
        return e != null && e.call.isActive ? e : null;
    }

    private static void listen(String callId, String kind, CompletionHandler<Call> callback) {
        Entry e = calls.get(callId);
        if (e != null) e.listeners.put(kind, callback);
    }

    /** Applies a change to a live call and fires its info-changed listener. */
    private static void change(String callId, Consumer<Call> change) {
        Entry e = live(callId);
        if (e == null) return;
        change.accept(e.call);
        fire(e, INFO);
    }
    // endregion

    // region dial, answer, end
    /**
     * number: a person's email or id (a call in our direct space), or the id of a space of mine
     * (every other member is called). Returns the new call's id, "" when there is nobody to call.
     */
    static String dial(String number, Object localVideoView, Object remoteVideoView, Object sharingVideoView) {
        Person me = Core.me();
        Person person = number.contains("@") ? Core.personByEmail(number) : Core.person(number);
        if (person == me) return "";
        Space space = person == null ? Messaging.space(number) : Messaging.directSpace(person);
        if (space == null) return "";
        List<Person> callees = person == null ? new ArrayList<>() : Collections.singletonList(person);
        if (person == null) {
            boolean mine = false;
            for (Membership m : members(space.spaceId)) {
                mine |= m.personId.equals(me.personId);
                Person p = Core.person(m.personId);
                if (p != null && p != me) callees.add(p);
            }
            if (!mine) return "";
        }
        Call call = newCall(CallDirection.Outgoing, space, me, callees).call;
        call.isJoinedOnThisDevice = true;
        applyViews(call, localVideoView, remoteVideoView, sharingVideoView);
        return call.callId;
    }

    private static List<Membership> members(String spaceId) {
        List<Membership> list = new ArrayList<>();
        Messaging.listMemberships(spaceId, null, null, null, r -> list.addAll(r.getData().second));
        return list;
    }

    static void answerCall(String callId, Object localVideoView, Object remoteVideoView, Object sharingVideoView, CompletionHandler<Call> callback) {
        Entry e = live(callId);
        if (e == null || e.call.direction != CallDirection.Incoming || self(e.call).state != CallMembershipState.NOTIFIED) {
            Core.fail(callback, "No incoming call to answer");
            return;
        }
        self(e.call).state = CallMembershipState.JOINED;
        applyViews(e.call, localVideoView, remoteVideoView, sharingVideoView);
        connect(e.call);
        Core.reply(callback, e.call);
        fire(e, CONNECTED);
    }

    static void joinCall(String callId, boolean isAudioOnly, CompletionHandler<Call> callback) {
        Entry e = live(callId);
        if (e == null) {
            Core.fail(callback, "No call to join");
            return;
        }
        self(e.call).state = CallMembershipState.JOINED;
        e.call.isAudioOnly = isAudioOnly;
        connect(e.call);
        Core.reply(callback, e.call);
        fire(e, CONNECTED);
    }

    static void declineCall(String callId, boolean userInitiated) {
        Entry e = live(callId);
        if (e == null || self(e.call).state != CallMembershipState.NOTIFIED) return;
        self(e.call).state = CallMembershipState.DECLINED;
        self(e.call).declinedOrLeft = userInitiated;
        end(e, Core.me().personId);
    }

    static void endCall(String callId) {
        Entry e = live(callId);
        if (e == null) return;
        self(e.call).declinedOrLeft = true;
        end(e, Core.me().personId);
    }

    /** Ends every call that self has joined. */
    static void endActiveCall() {
        for (Entry e : new ArrayList<>(calls.values())) {
            if (e.call.isActive && self(e.call).state == CallMembershipState.JOINED) endCall(e.call.callId);
        }
    }

    /** A call that no longer exists comes back empty (the client needs a non-null Call). */
    static Call getCall(String callId) {
        Entry e = calls.get(callId);
        return e == null ? new Call() : e.call;
    }

    static List<CallMembership> getCallMemberships(String callId) {
        Entry e = calls.get(callId);
        return e == null ? new ArrayList<>() : new ArrayList<>(e.call.memberships);
    }

    static String getCallIdByNotificationId(String id, NotificationCallType notificationCallType) {
        for (Entry e : calls.values()) {
            // Every call here is a Webex call; none came through a CUCM notification.
            if (notificationCallType == NotificationCallType.Webex && id.equals(e.notificationId)) return e.call.callId;
        }
        return "";
    }

    /** The spaces of past and present calls, latest first. */
    static List<Space> getCallHistory() {
        List<Space> history = new ArrayList<>();
        for (Entry e : calls.values()) {
            Space space = Messaging.space(e.call.conversationId);
            if (space != null) {
                history.remove(space);
                history.add(0, space);
            }
        }
        return history;
    }

    static List<MeetingInfo> getSchedules(String callId) {
        return calls.containsKey(callId) ? new ArrayList<>() : null;
    }
    // endregion

    // region listeners
    static void setIncomingCallListener(CompletionHandler<Call> callback) {
        incomingListener = callback;
    }

    static void setOnCallScheduleChangedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, SCHEDULE, callback);
    }

    static void setDeviceChangedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, DEVICE, callback);
    }

    static void setOnCallRingingListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, RINGING, callback);
    }

    static void setOnCallConnectedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, CONNECTED, callback);
    }

    static void setOnCallDisconnectedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, DISCONNECTED, callback);
    }

    static void setOnCallTerminatedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, TERMINATED, callback);
    }

    static void setOnCallFailedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, FAILED, callback);
    }

    static void setOnCallInfoChangedListener(String callId, CompletionHandler<Call> callback) {
        listen(callId, INFO, callback);
    }
    // endregion

    // region media of a call
    static void setSendingVideo(String callId, boolean isSending) {
        change(callId, c -> c.isSendingVideo = self(c).isSendingVideo = isSending);
    }

    static void setSendingAudio(String callId, boolean isSending) {
        change(callId, c -> c.isSendingAudio = self(c).isSendingAudio = isSending);
    }

    static void setSendingSharing(String callId, boolean isSending, String sourceId) {
        change(callId, c -> c.isSendingSharing = self(c).isSendingSharing = isSending && c.canShare);
    }

    static void setReceivingVideo(String callId, boolean isReceiving) {
        change(callId, c -> c.isReceivingVideo = isReceiving);
    }

    static void setReceivingAudio(String callId, boolean isReceiving) {
        change(callId, c -> c.isReceivingAudio = isReceiving);
    }

    static void setReceivingSharing(String callId, boolean isReceiving) {
        change(callId, c -> c.isReceivingSharing = isReceiving);
    }

    static void startShare(String callId, String sourceId) {
        setSendingSharing(callId, true, sourceId);
    }

    static void stopShare(String callId) {
        setSendingSharing(callId, false, "");
    }

    static void holdCall(String callId, boolean isHold) {
        change(callId, c -> c.isOnHold = isHold);
    }

    static boolean isOnHold(String callId) {
        Entry e = live(callId);
        return e != null && e.call.isOnHold;
    }

    /** The moderator (self) mutes or unmutes everyone else. */
    static void muteAllAudio(String callId, boolean mute) {
        change(callId, c -> {
            for (CallMembership m : remotes(c)) mute(c, m, mute);
        });
    }

    static void muteParticipant(String callId, String participantId, boolean mute) {
        change(callId, c -> {
            for (CallMembership m : remotes(c)) {
                if (m.personId.equals(participantId)) mute(c, m, mute);
            }
        });
    }

    private static void mute(Call call, CallMembership m, boolean mute) {
        m.isAudioMutedControlled = mute;
        m.isSendingAudio = !mute && m.state == CallMembershipState.JOINED;
        m.audioModifiedBy = call.selfId;
        call.isRemoteSendingAudio = false;
        for (CallMembership r : remotes(call)) call.isRemoteSendingAudio |= r.isSendingAudio;
    }

    static void swapCamera(String callId) {
        Entry e = live(callId);
        if (e == null) return;
        e.call.isFrontCamera = !e.call.isFrontCamera;
        fire(e, DEVICE);
    }

    /** "" when the call has no DTMF keypad (not connected) or the keys are not DTMF keys. */
    static String sendDTMF(String callID, String key) {
        Entry e = live(callID);
        return e != null && e.call.canShowDTMFKeypad && key.matches("[0-9*#]+") ? key : "";
    }

    static void enableBNR(String callId, boolean enabled) {
        Entry e = live(callId);
        if (e != null) e.bnr = enabled;
    }

    static boolean isBNREnabled(String callId) {
        Entry e = live(callId);
        return e != null && e.bnr;
    }

    /** Modes: 1 high performance, 0 low power. */
    static boolean setBNRProfileMode(String callId, int mode) {
        Entry e = live(callId);
        if (e == null || (mode != 0 && mode != 1)) return false;
        e.bnrMode = mode;
        return true;
    }

    /** -1 when no mode was set. */
    static int getBNRProfileMode(String callId) {
        Entry e = live(callId);
        return e == null ? -1 : e.bnrMode;
    }

    /** The current call goes on hold and the new number is dialled alongside it. */
    static void startAssociatedCall(String callId, String newDialNumber, CallAssociationType associatedType, boolean isAdhoTypeAudioCall, CompletionHandler<Call> callback) {
        String id = live(callId) == null ? "" : dial(newDialNumber, null, null, null);
        if (id.isEmpty()) {
            Core.fail(callback, "Associated call failed");
            return;
        }
        holdCall(callId, true);
        Core.reply(callback, calls.get(id).call);
    }

    /** Connects the other parties of both calls with each other; self leaves both. */
    static void transferCall(String currentCallId, String destinationCallId) {
        if (live(currentCallId) == null || live(destinationCallId) == null) return;
        endCall(currentCallId);
        endCall(destinationCallId);
    }

    /** The second call's other parties join the first call, which becomes a group call. */
    static void mergeCalls(String destinationCallId1, String destinationCallId2) {
        Entry first = live(destinationCallId1), second = live(destinationCallId2);
        if (first == null || second == null || first == second) return;
        List<CallMembership> moved = remotes(second.call);
        endCall(destinationCallId2);
        change(destinationCallId1, c -> {
            c.memberships.addAll(moved);
            c.isOneToOneCall = false;
            c.isOnHold = false;
        });
    }
    // endregion

    // region views and engine parameters (nothing is rendered)
    static void removeVideoViews(Object localView, Object remoteView, Object sharingView) {
    }

    static void setVideoRenderViews(String callId, Object localVideoView, Object remoteVideoView) {
    }

    static void setSharingRenderView(String callId, Object view) {
    }

    static void setRemoteVideoRenderMode(String callId, VideoRenderMode mode) {
        settings.put("remoteVideoRenderMode", mode);
    }

    static void startPreview(Object videoRenderer) {
        settings.put("preview", videoRenderer);
    }

    static void stopPreview(Object videoRenderer) {
        settings.remove("preview", videoRenderer);
    }

    static void setVideoMaxTxFPS(int fps) {
        settings.put("videoMaxTxFPS", fps);
    }

    /** 0: front (user-facing) camera, 1: back camera. New calls start on the front camera; the client swaps. */
    static void setDefaultCameraMode(int mode) {
        settings.put("defaultCameraMode", mode);
    }

    static void setShareMaxCaptureFPS(String callId, int fps) {
        settings.put("shareMaxCaptureFPS", fps);
    }

    static void setVideoEnableDecoderMosaic(boolean enable) {
        settings.put("videoEnableDecoderMosaic", enable);
    }

    static void setHardwareAccelerationEnabled(boolean enable) {
        settings.put("hardwareAccelerationEnabled", enable);
    }

    static void setVideoMaxRxBandwidth(int bandwidth) {
        settings.put("videoMaxRxBandwidth", bandwidth);
    }

    static void setVideoMaxTxBandwidth(int bandwidth) {
        settings.put("videoMaxTxBandwidth", bandwidth);
    }

    static void setSharingMaxRxBandwidth(int bandwidth) {
        settings.put("sharingMaxRxBandwidth", bandwidth);
    }

    static void setAudioMaxRxBandwidth(int bandwidth) {
        settings.put("audioMaxRxBandwidth", bandwidth);
    }

    static void sendFeedback(int rating, String feedbackString) {
        settings.put("feedback", rating + " " + feedbackString);
    }
    // endregion
}

/*
 * Contract for one call. It covers status, direction and members; sending and receiving of audio,
 * video and sharing; render views and sizes; and call control such as answer, reject, hangup,
 * hold, transfer, merge and associated calls. Asynchronous operations report through
 * CompletionHandler, while state changes reach the CallObserver set with setObserver.
 */
package com.talsavex.androidsdk.phone;

import android.util.Size;
import android.view.View;

import com.talsavex.androidsdk.CompletionHandler;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * One call: its state, its members and its media.
 */
public interface Call {

    enum CallStatus {
        INITIATED, RINGING, CONNECTED, DISCONNECTED, WAITING
    }

    enum Direction {
        INCOMING, OUTGOING
    }

    enum WaitReason {
        MEETING_NOT_START, WAITING_FOR_ADMITTING
    }

    /**
     * Constant names match the bridge's render modes; they are converted by name.
     */
    enum VideoRenderMode {
        /**
         * Because constants are converted by name, renaming one breaks its match with the bridge's
         * render mode.
         */
        Fit, CropFill, StretchFill
    }

    /**
     * AudioDeviceConnectionManager.toggleAudioOutput gives each of these modes its own audio
     * routing.
     */
    enum AudioOutputMode {
        PHONE, SPEAKER, BLUETOOTH_HEADSET
    }

    Set<CallSchedule> getSchedules();

    CallObserver getObserver();

    void setObserver(CallObserver observer);

    Direction getDirection();

    String getCallId();

    String getSpaceId();

    String getTitle();

    String getScreenShareLabel();

    List<CallMembership> getMemberships();

    boolean isAudioOnly();

    boolean isCUCMCall();

    boolean canShare();

    Phone.FacingMode getFacingMode();

    void setFacingMode(Phone.FacingMode facingMode);

    CallMembership getActiveSpeaker();

    boolean isRemoteSendingVideo();

    boolean isRemoteSendingAudio();

    boolean isRemoteSendingSharing();

    boolean isSendingVideo();

    /**
     * Sending and receiving each have a getter and setter for video, audio and sharing, six pairs
     * in all.
     */
    void setSendingVideo(boolean sending);

    boolean isSendingAudio();

    void setSendingAudio(boolean sending);

    boolean isSendingSharing();

    void setSendingSharing(boolean sending);

    boolean isReceivingVideo();

    void setReceivingVideo(boolean receiving);

    boolean isReceivingAudio();

    void setReceivingAudio(boolean receiving);

    boolean isReceivingSharing();

    void setReceivingSharing(boolean receiving);

    /**
     * Starting a share goes through AcquirePermissionActivity for screen-capture consent, and the
     * result comes back through the callback.
     */
    void startSharing(CompletionHandler<Void> callback);

    void stopSharing(CompletionHandler<Void> callback);

    void sendFeedback(int rating, String comment);

    /**
     * Check this before calling sendDTMF.
     */
    boolean isSendingDTMFEnabled();

    void sendDTMF(String dtmf, CompletionHandler<Void> callback);

    /**
     * The local, remote and sharing view sizes come back as android.util.Size.
     */
    Size getLocalVideoViewSize();

    Size getRemoteVideoViewSize();

    Size getSharingViewSize();

    CallMembership getFrom();

    CallMembership getTo();

    void hangup(CompletionHandler<Void> callback);

    void reject(CompletionHandler<Void> callback);

    /**
     * answer takes a media option like Phone.dial, and returns the Call through the callback.
     */
    void answer(MediaOption option, CompletionHandler<Call> callback);

    View getSharingRenderView();

    void setSharingRenderView(View view);

    /**
     * The two video render views are held as one Pair, so they are set and read together.
     */
    Pair<View, View> getVideoRenderViews();

    void setVideoRenderViews(Pair<View, View> videoRenderViews);

    void setRemoteVideoRenderMode(VideoRenderMode mode);

    CallStatus getStatus();

    void switchAudioOutput(AudioOutputMode mode);

    /**
     * holdCall takes the desired hold state as a flag, and isOnHold reads it back.
     */
    void holdCall(boolean putOnHold);

    boolean isOnHold();

    void muteAllParticipantAudio(boolean doMute);

    void muteParticipantAudio(String participantId, boolean doMute);

    void transferCall(String toCallId);

    void mergeCalls(String targetCallId);

    /**
     * The associated call comes back through the callback; audioCall is passed as a flag alongside
     * the association type.
     */
    void startAssociatedCall(String dialNumber, CallAssociationType associationType, boolean audioCall, CompletionHandler<Call> callback);
}

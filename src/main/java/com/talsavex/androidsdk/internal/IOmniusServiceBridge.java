/*
 * Gives Java code access to a native engine for login, calls, media, spaces, teams, memberships,
 * messages, people and webhooks. Every public method follows one path: check that the native
 * object still exists, record a start time, log the call through LogHelper, pass its arguments
 * unchanged to a private native method, then log the return with the elapsed milliseconds. The
 * shared state is m_handle: destructor sets it to zero, and every public wrapper except register,
 * unregister, destructor and unregisterAndDestructor throws IllegalStateException when it reads
 * zero. Wrappers whose native method returns a value pass that value back to the caller. Wrappers
 * that take a CompletionHandler return nothing and hand the handler to the native side, which
 * delivers the result.
 */
package com.talsavex.androidsdk.internal;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsavex.androidsdk.CompletionHandler;
import com.daltadex.scf.LogHelper;
import com.daltadex.scf.commonhead.models.Call;
import com.daltadex.scf.commonhead.models.CallAssociationType;
import com.daltadex.scf.commonhead.models.CallMembership;
import com.daltadex.scf.commonhead.models.ConversationSortType;
import com.daltadex.scf.commonhead.models.ConversationType;
import com.daltadex.scf.commonhead.models.CreateSpaceMembershipResult;
import com.daltadex.scf.commonhead.models.CreateTeamMembershipResult;
import com.daltadex.scf.commonhead.models.CreateWebhookResult;
import com.daltadex.scf.commonhead.models.DeleteMessageResult;
import com.daltadex.scf.commonhead.models.DeleteSpaceResult;
import com.daltadex.scf.commonhead.models.DeleteTeamMembershipResult;
import com.daltadex.scf.commonhead.models.DeleteWebhookByIdResult;
import com.daltadex.scf.commonhead.models.GetMembershipByIdResult;
import com.daltadex.scf.commonhead.models.GetMessageResult;
import com.daltadex.scf.commonhead.models.GetTeamMembershipResult;
import com.daltadex.scf.commonhead.models.GetWebhookByIdResult;
import com.daltadex.scf.commonhead.models.ListMembershipResult;
import com.daltadex.scf.commonhead.models.ListMembershipsReadStatusResult;
import com.daltadex.scf.commonhead.models.ListMessagesResult;
import com.daltadex.scf.commonhead.models.ListPersonsResult;
import com.daltadex.scf.commonhead.models.ListTeamMembershipResult;
import com.daltadex.scf.commonhead.models.ListWebhooksResult;
import com.daltadex.scf.commonhead.models.LocalFile;
import com.daltadex.scf.commonhead.models.MarkMessageReadResult;
import com.daltadex.scf.commonhead.models.MeetingInfo;
import com.daltadex.scf.commonhead.models.Membership;
import com.daltadex.scf.commonhead.models.MembershipDeleteResult;
import com.daltadex.scf.commonhead.models.MembershipEvent;
import com.daltadex.scf.commonhead.models.MembershipReadStatus;
import com.daltadex.scf.commonhead.models.MembershipUpdateResult;
import com.daltadex.scf.commonhead.models.Mention;
import com.daltadex.scf.commonhead.models.Message;
import com.daltadex.scf.commonhead.models.MessageEvent;
import com.daltadex.scf.commonhead.models.MessageResult;
import com.daltadex.scf.commonhead.models.MessageText;
import com.daltadex.scf.commonhead.models.NotificationCallType;
import com.daltadex.scf.commonhead.models.Person;
import com.daltadex.scf.commonhead.models.PersonCreateResult;
import com.daltadex.scf.commonhead.models.PersonDeleteResult;
import com.daltadex.scf.commonhead.models.PersonGetResult;
import com.daltadex.scf.commonhead.models.PersonUpdateResult;
import com.daltadex.scf.commonhead.models.Resource;
import com.daltadex.scf.commonhead.models.ResourceType;
import com.daltadex.scf.commonhead.models.SearchResult;
import com.daltadex.scf.commonhead.models.Space;
import com.daltadex.scf.commonhead.models.SpaceApiErrorInfo;
import com.daltadex.scf.commonhead.models.SpaceEvent;
import com.daltadex.scf.commonhead.models.SpaceMeetingInfo;
import com.daltadex.scf.commonhead.models.SpaceReadStatus;
import com.daltadex.scf.commonhead.models.Team;
import com.daltadex.scf.commonhead.models.TeamArchiveResult;
import com.daltadex.scf.commonhead.models.TeamCreateResult;
import com.daltadex.scf.commonhead.models.TeamGetResult;
import com.daltadex.scf.commonhead.models.TeamMembership;
import com.daltadex.scf.commonhead.models.TeamUpdateResult;
import com.daltadex.scf.commonhead.models.Telemetry;
import com.daltadex.scf.commonhead.models.UCBrowserLoginSSONavResult;
import com.daltadex.scf.commonhead.models.UCLoginServerConnectionStatus;
import com.daltadex.scf.commonhead.models.UpdateSpaceTitleResult;
import com.daltadex.scf.commonhead.models.UpdateTeamMembershipResult;
import com.daltadex.scf.commonhead.models.UpdateWebhookByIdResult;
import com.daltadex.scf.commonhead.models.VideoRenderMode;
import com.daltadex.scf.commonhead.models.Webhook;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Public and not final, with protected handle fields, so subclasses can read both handles. Within
 * this class only destructor writes m_handle, and m_callbackHandle is neither read nor written.
 */
public class IOmniusServiceBridge {
    /**
     * Zero is the destroyed state: destructor stores zero after the native release, and each
     * public wrapper reads this field before touching native code.
     */
    protected long m_handle; // handle for native managed bridge of IOmniusServiceBridge type
    protected long m_callbackHandle; // handle for the registered callback

    /**
     * Runs when the garbage collector finalizes the bridge and delegates to destructor, so a
     * bridge dropped without explicit teardown still releases its native object. If destructor
     * already ran, its zero check makes this call do nothing. unregister is not called from here.
     */
    protected void finalize() {
        destructor();
    }

    /**
     * Private, so the only route into it is destructor, which calls it only while m_handle is
     * nonzero.
     */
    private native void destructorNative();
    /**
     * Declared final, so a subclass cannot override it and skip the zeroing of m_handle. Repeated
     * calls are harmless: the first call frees the native object and zeroes the handle, and later
     * calls see zero and return at once.
     */
    public final void destructor() {
        // This guard keeps destructorNative from running twice, for example once from an explicit
        // call and again from finalize, or twice through unregisterAndDestructor.
        if (m_handle != 0) {
            destructorNative();
            // Runs only after destructorNative returns, so an exception from the native release
            // leaves m_handle nonzero. After this line every guarded wrapper throws
            // IllegalStateException instead of reaching native code.
            m_handle = 0;
        }
    }

    private native void registerNative(IOmniusServiceBridgeCallback callbackInterface);
    /**
     * Passes the callback object straight to the native side. Unlike the wrappers below, it
     * neither checks m_handle nor logs, so the call reaches registerNative even after destructor
     * has zeroed the handle.
     */
    public void register(IOmniusServiceBridgeCallback callbackInterface) {
        registerNative(callbackInterface);
    }

    private native void unregisterNative();
    /**
     * Like register, this has no m_handle check and no logging around the native call.
     */
    public void unregister() {
        unregisterNative();
    }

    /**
     * Calls unregister before destructor, so unregisterNative runs while the native object has not
     * yet been released by destructorNative. After this method returns, m_handle is zero and all
     * guarded wrappers throw.
     */
    public void unregisterAndDestructor() {
        unregister();
        destructor();
    }

    /**
     * This public function to get the authorization URL to be used for login.
     *
     * @param email - input email id for which authURL request needs to be returned
     * @return the authorization URL.
     */
    private final native String getAuthorizationUrlNative(String email);

    /**
     * This public function to logout the caller from the system.
     *
     */
    private final native void signOutNative(CompletionHandler<Void> completionHandler);

    /**
     * This public function is to check if the caller is logged-in to the system or not.
     *
     * @return true or false based on whether the caller is logged-in or not.
     */
    private final native boolean isLoggedInNative();

    /**
     * This public function to attempt logging in the system by using the cached user.
     */
    private final native void attemptToLoginWithCachedUserNative(CompletionHandler<Void> completionHandler);

    /**
     * This public function to login with incoming authentication code asynchronously.
     *
     * @param authCode - input authentication code that will be used for the token acquisition
     */
    private final native void loginWithAuthCodeNative(String authCode, String emailId, CompletionHandler<Void> completionHandler);

    /**
     * This public function to login with incoming JWT.
     *
     * @param JWT - JSON Web Token used to log the user in.
     */
    private final native void loginWithJWTNative(String JWT, CompletionHandler<Void> completionHandler);

    /**
     * Add login related telemetry
     *
     * @param startTime Start time of UCM login request in millisecond
     * @param endTime End time of UCM login request in millisecond
     */
    private final native void addLoginTelemetryNative(Telemetry loginEvent, long startTime, long endTime);

    /**
     * Set UC domain and server URL to SDK after lookup success
     *
     * @param domain {@link String} domain of UC user
     * @param serverUrl {@link String} UC server url
     */
    private final native void setUCDomainServerUrlNative(String domain, String serverUrl);

    /**
     * Set credential for UC login
     *
     * @param username {@link String} username
     * @param password {@link String} password
     */
    private final native void setCUCMCredentialNative(String username, String password);

    /**
     * Send SSO navigation result to SDK
     *
     * @param result {@link UCBrowserLoginSSONavResult} Navigation result
     * @param url {@link String} url of the web page content
     * @param fullRequestResult {@link String} full web page content
     */
    private final native void processSSOBrowserNavigationResultNative(UCBrowserLoginSSONavResult result, String url, String fullRequestResult);

    /**
     * Logout UC session
     */
    private final native void ucLogoutNative();

    /**
     * Get UC server connection status
     *
     * @return {@link UCLoginServerConnectionStatus} connection status
     */
    private final native UCLoginServerConnectionStatus getUCServerConnectionStatusNative();

    /**
     * Cancel UC SSO login if need
     */
    private final native void ucCancelSSOLoginNative();

    /**
     * Check if UC session has logged in
     *
     * @return true for logged in and otherwise return false
     */
    private final native boolean isUCLoggedInNative();

    /**
     * Search is asynchronous and delivers a List<SearchResult> through the handler. The
     * call-history method on the next line is synchronous and returns its list directly on the
     * calling thread.
     */
    private final native void getSearchResultNative(String searchString, CompletionHandler<List<SearchResult>> completionHandler);
    private final native List<Space> getCallHistoryNative();

    /**
     * The three view parameters are typed as Object, so any renderer type crosses into native code
     * without a Java type check. The call id comes back synchronously as a String.
     */
    private final native String dialNative(String number, Object localVideoView, Object remoteVideoView, Object sharingVideoView);

    /**
     * Backs the public answer method. Unlike dialNative, it returns nothing and reports the
     * resulting Call through the handler.
     */
    private final native void answerCallNative(String callId, Object localVideoView, Object remoteVideoView,
                                               Object sharingVideoView, CompletionHandler<Call> callback);

    /**
     * The single global call listener takes no call id. The per-call listener setters that follow
     * all take a callId first, then a CompletionHandler<Call>.
     */
    private final native void setIncomingCallListenerNative(CompletionHandler<Call> callback);

    /**
     * Each per-call listener setter from here through setOnCallInfoChangedListenerNative has the
     * same shape: a non-null call id and a handler that receives Call objects for that call.
     */
    private final native void setOnCallScheduleChangedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setDeviceChangedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallRingingListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallConnectedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallDisconnectedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallTerminatedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallFailedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    private final native void setOnCallInfoChangedListenerNative(@NonNull String callId, @NotNull CompletionHandler<Call> callback);

    /**
     * The space, membership and message event listeners each receive a Pair of an event value and
     * a List<Object> payload. The payload elements are untyped on the Java side, so a handler must
     * cast them to whatever the native side placed there.
     */
    private final native void setOnSpaceEventWithPayloadListenerNative(@NonNull CompletionHandler<Pair<SpaceEvent, List<Object>>> callback);

    private final native void setMembershipEventWithPayloadListenerNative(@NonNull CompletionHandler<Pair<MembershipEvent, List<Object>>> callback);

    /**
     * These are per-call media direction switches: three for sending, declared here and below, and
     * three for receiving. Only the sending-sharing variant also takes a source id.
     */
    private final native void setSendingVideoNative(@NonNull String callId, boolean isSending);

    private final native void setSendingAudioNative(@NonNull String callId, boolean isSending);

    private final native void setSendingSharingNative(@NonNull String callId,
                                                      boolean isSending, @NonNull String sourceId);

    private final native void setReceivingVideoNative(@NonNull String callId, boolean isReceiving);

    private final native void setReceivingAudioNative(@NonNull String callId, boolean isReceiving);

    private final native void setReceivingSharingNative(@NonNull String callId, boolean isReceiving);

    /**
     * Global video settings with no call id. setShareMaxCaptureFPSNative differs because it
     * targets one call through its callId argument.
     */
    private final native void setVideoMaxTxFPSNative(int fps);

    private final native void setDefaultCameraModeNative(int mode);

    private final native void setShareMaxCaptureFPSNative(@NonNull String callId, int fps);

    private final native void setVideoEnableDecoderMosaicNative(boolean enable);

    private final native void setMessageEventWithPayloadListenerNative(@NonNull CompletionHandler<Pair<MessageEvent, List<Object>>> callback);

    /**
     * Takes no call id: the three view objects themselves identify what is removed.
     */
    private final native void removeVideoViewsNative(Object localView, Object remoteView, Object sharingView);

    /**
     * Sets only the local and remote views. The sharing view is attached separately through
     * setSharingRenderViewNative.
     */
    private final native void setVideoRenderViewsNative(String callId, Object localVideoView, Object remoteVideoView);

    private final native void setSharingRenderViewNative(String callId, Object view);

    private final native void setRemoteVideoRenderModeNative(String callId, VideoRenderMode mode);

    private final native void swapCameraNative(String callId);

    /**
     * Joining reports the joined Call through the handler rather than returning it. isAudioOnly is
     * a plain boolean passed unchanged.
     */
    private final native void joinCallNative(String callId, boolean isAudioOnly, CompletionHandler<Call> callback);

    private final native void startShareNative(@NonNull String callId, @NonNull String sourceId);

    private final native void stopShareNative(@NonNull String callId);

    /**
     * Declining takes an extra userInitiated flag. Ending a call on the lines below needs either a
     * call id or, for endActiveCallNative, nothing at all.
     */
    private final native void declineCallNative(String callId, boolean userInitiated);

    private final native void endCallNative(String callId);

    private final native void endActiveCallNative();

    private final native void holdCallNative(String callId, boolean isHold);

    private final native boolean isOnHoldNative(String callId);

    /**
     * Maps a notification id plus a NotificationCallType to a call id string, synchronously.
     */
    private final native String getCallIdByNotificationIdNative(String id, NotificationCallType notificationCallType);

    private final native Call getCallNative(String callId);

    /**
     * maxConversations is a boxed Integer, so a null limit can reach native code. listTeamsNative
     * and listReadStatusNative instead take a primitive int and cannot pass null.
     */
    private final native void listSpacesNative(String teamId, @Nullable Integer maxConversations, ConversationType type,
                                               ConversationSortType sortBy,
                                               CompletionHandler<List<Space>> completionHandler);

    private final native void listWithActiveCallsNative(CompletionHandler<List<Space>> completionHandler);

    private final native void listReadStatusNative(int max, CompletionHandler<List<SpaceReadStatus>> completionHandler);

    private final native void getReadStatusNative(String spaceId, CompletionHandler<SpaceReadStatus> completionHandler);

    private final native void getSpaceNative(String requestedFor, CompletionHandler<Space> completionHandler);

    /**
     * Every update in this class reports a Pair of a result value and the affected object, and so
     * does every create except createSpaceNative, which reports a bare Space. Every delete reports
     * only a result value, with no object.
     */
    private final native void updateSpaceTitleNative(String spaceId, String title,
                                                     CompletionHandler<Pair<UpdateSpaceTitleResult, Space>> completionHandler);

    private final native void createSpaceNative(String teamId, String title, CompletionHandler<Space> completionHandler);

    private final native void deleteSpaceNative(String spaceId, CompletionHandler<DeleteSpaceResult> completionHandler);

    /**
     * Listing teams is synchronous and returns the list directly, while creating, reading,
     * updating and deleting a team all report through handlers.
     */
    private final native List<Team> listTeamsNative(int maxTeams);
    
    private final native void createTeamNative(String title,
                                               CompletionHandler<Pair<TeamCreateResult, Team>> completionHandler);
    
    private final native void getTeamWithIdNative(String teamId, CompletionHandler<Pair<TeamGetResult, Team>> teamHandler);
    
    private final native void updateTeamWithIdNative(String teamId, String newTeamName,
                                                     CompletionHandler<Pair<TeamUpdateResult, Team>> teamHandler);
    /**
     * The team delete operation reports a TeamArchiveResult rather than a Pair with a Team.
     */
    private final native void deleteTeamWithIdNative(String teamId, CompletionHandler<TeamArchiveResult> teamHandler);

    private final native void getMeetingInfoNative(String spaceId, CompletionHandler<SpaceMeetingInfo> completionHandler);
    /**
     * Each attachment travels as a Pair of a LocalFile and an inner Pair of two byte arrays. The
     * public wrapper neither builds nor inspects these, so their contents are whatever the caller
     * supplies.
     */
    private final native void postMessageNative(String spaceId, MessageText content, String parentId,
                                                List<Mention> mentions, List<Pair<LocalFile, Pair<byte[], byte[]>>> localFiles,
                                                CompletionHandler<Pair<MessageResult, Message>> completionHandler);
    /**
     * beforeDate is a boxed Long, so null can be passed through. beforeMessageId is a String and
     * mentions is a list, both forwarded as given.
     */
    private final native void listMessagesNative(String spaceId, int max, String beforeMessageId, Long beforeDate,
                                                 List<Mention> mentions, CompletionHandler<Pair<ListMessagesResult, List<Message>>> completionHandler);
    private final native void getMessageNative(String messageId, CompletionHandler<Pair<GetMessageResult, Message>> completionHandler);


    private final native void markMessageAsReadNative(String spaceId, String messageId, CompletionHandler<MarkMessageReadResult> completionHandler);

    private final native void editMessageNative(MessageText message, String spaceId, String parentId,
                                                List<Mention> mentions, CompletionHandler<Pair<MessageResult, Message>> completionHandler);

    private final native void deleteMessageNative(String messageId, CompletionHandler<DeleteMessageResult> completionHandler);

    /**
     * The mute operations and call-membership lookup are synchronous: the mutes return nothing,
     * and the membership list is returned directly.
     */
    private final native void muteAllAudioNative(String callId, boolean mute);
    private final native void muteParticipantNative(String callId, String participantId, boolean mute);
    private final native List<CallMembership> getCallMembershipsNative(String callId);

    private final native void listMembershipsNative(String spaceId, String memberId, String memberEmail,
                                                    @Nullable Integer maxMemberships,
                                                    CompletionHandler<Pair<ListMembershipResult, List<Membership>>> completionHandler);

    private final native void getMembershipNative(String membershipId,
                                                  CompletionHandler<Pair<GetMembershipByIdResult,
                                                          Membership>> completionHandler);

    private final native void getMeNative(CompletionHandler<Pair<PersonGetResult, Person>> completionHandler);

    /**
     * Starting an associated call takes the existing call id, a new dial number, an association
     * type and a boolean, and delivers the new Call through the handler.
     */
    private final native void startAssociatedCallNative(String callId, String newDialNumber, CallAssociationType associatedType, boolean isAdhoTypeAudioCall, @NotNull CompletionHandler<Call> callback);
    private final native void transferCallNative(String currentCallId, String destinationCallId);
    private final native void mergeCallsNative(String destinationCallId1, String destinationCallId2);
    /**
     * Schedules and DTMF sending are synchronous. sendDTMFNative returns a String produced on the
     * native side.
     */
    private final native List<MeetingInfo>getSchedulesNative(String callId);
    private final native String sendDTMFNative(String callID, String key);

    /**
     * The BNR profile mode is a raw int in both directions. setBNRProfileModeNative reports
     * acceptance as a boolean, and nothing in Java validates the int.
     */
    private final native void enableBNRNative(String callId, boolean enabled);
    private final native boolean isBNREnabledNative(String callId);
    private final native boolean setBNRProfileModeNative(String callId, int mode);
    private final native int getBNRProfileModeNative(String callId);

    /**
     * Preview start and stop accept any Object as the renderer, passed unchanged.
     */
    private final native void startPreviewNative(Object videoRenderer);
    private final native void stopPreviewNative(Object videoRenderer);
    private final native void setHardwareAccelerationEnabledNative(boolean enable);
    /**
     * The four bandwidth limits are plain ints with no range check in Java. Whatever the caller
     * gives reaches native code as is.
     */
    private final native void setVideoMaxRxBandwidthNative(int bandwidth);
    private final native void setVideoMaxTxBandwidthNative(int bandwidth);
    private final native void setSharingMaxRxBandwidthNative(int  bandwidth);
    private final native void setAudioMaxRxBandwidthNative(int  bandwidth);

    /**
     * Returns nothing, so the public sendFeedback wrapper has no native result to pass back.
     */
    private final native void sendFeedbackNative(int rating, String feedbackString);
    /**
     * Space memberships can be created from a person id or from an email address. The email
     * variant names its space parameter roomId, but the wrapper fills it with its spaceId
     * argument.
     */
    private final native void updateMembershipWithNative(String membershipId, boolean isModerator,
                                                         CompletionHandler<Pair<MembershipUpdateResult, Membership>> completionHandler);
    private final native void createMembershipWithIdNative(String spaceId, String personId, boolean isModerator,
                                                           CompletionHandler<Pair<CreateSpaceMembershipResult,
                                                                   Membership>> completionHandler);
    private final native void createMembershipWithEmailIdNative(String roomId, String emailId, boolean isModerator,
                                                               CompletionHandler<Pair<CreateSpaceMembershipResult,
                                                                       Membership>> completionHandler);
    private final native void getPersonWithIdNative(String personId, CompletionHandler<Pair<PersonGetResult, Person>> completionHandler);
    /**
     * Backs the public listTeamMemberships wrapper, despite the different name.
     */
    private final native void listMembershipsInNative(String teamId, int maxTeamMemberships,
                                                      CompletionHandler<Pair<ListTeamMembershipResult, List<TeamMembership>>> completionHandler);
    private final native void getTeamMembershipNative(String membershipId, CompletionHandler<Pair<GetTeamMembershipResult, TeamMembership>> completionHandler);
    private final native void deleteTeamMembershipNative(String membershipId, CompletionHandler<DeleteTeamMembershipResult> completionHandler);
    private final native void deleteMembershipNative(String membershipId, CompletionHandler<MembershipDeleteResult> completionHandler);
    private final native void updateTeamMembershipWithNative(String membershipId, boolean isModerator,
                                                             CompletionHandler<Pair<UpdateTeamMembershipResult, TeamMembership>> completionHandler);
    private final native void createTeamMembershipWithIdNative(String teamId, String personId, boolean isModerator,
                                                               CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler);
    private final native void createTeamMembershipWithEmailIdNative(String teamId, String emailId, boolean isModerator,
                                                                    CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler);

    /**
     * The person operations pass every field as a separate String. roles and licenses are each a
     * single String, not a list.
     */
    private final native void listPersonsNative(String email, String displayName, String id, String orgId, int max, CompletionHandler<Pair<ListPersonsResult, List<Person>>> completionHandler);
    private final native void createPersonNative(String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonCreateResult, Person>> completionHandler);
    private final native void updatePersonNative(String personId, String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonUpdateResult, Person>> completionHandler);
    private final native void deletePersonNative(String personId, CompletionHandler<PersonDeleteResult> completionHandler);
    private final native void listMembershipsWithReadStatusNative(String id, CompletionHandler<Pair<ListMembershipsReadStatusResult, List<MembershipReadStatus>>> completionHandler);

    /**
     * Two handlers are involved: progressHandler receives Double values during the download, and
     * completionHandler receives a String when it ends.
     */
    private final native void downloadFileNative(String spaceId, String messageId, int contentId, String targetDirectory, CompletionHandler<Double> progressHandler, CompletionHandler<String> completionHandler);
    /**
     * The thumbnail arrives as raw bytes through the handler. No target directory is involved,
     * unlike downloadFileNative.
     */
    private final native void downloadThumbnailNative(String spaceId, String messageId, int contentId, CompletionHandler<byte[]> completionHandler);

    /**
     * Webhook list, create, get, update and delete. As with the other CRUD groups, list, create,
     * get and update report a Pair and delete reports only a result value.
     */
    private final native void webhooksListNative(int max, CompletionHandler<Pair<ListWebhooksResult, List<Webhook>>> completionHandler);
    private final native void webhooksCreateNative(String name, String targetUrl, String resource, String event, String filter, String secret, CompletionHandler<Pair<CreateWebhookResult, Webhook>> completionHandler);
    private final native void webhooksGetNative(String id, CompletionHandler<Pair<GetWebhookByIdResult, Webhook>> completionHandler);
    private final native void webhooksUpdateNative(String id, String name, String targetUrl, String secret, String status,  CompletionHandler<Pair<UpdateWebhookByIdResult, Webhook>> completionHandler);
    private final native void webhooksDeleteNative(String id, CompletionHandler<DeleteWebhookByIdResult> completionHandler);

    /**
     * Mercury connection control with no arguments and no result. Outcomes are not reported back
     * to Java through these calls.
     */
    private final native void reconnectMercuryNative();
    private final native void disconnectMercuryNative();
    /**
     * Encoding is asynchronous and reports an error-info and String Pair. Decoding on the next
     * line is synchronous and returns a Resource directly.
     */
    private final native void base64EncodeNative(ResourceType type, String resource, CompletionHandler<Pair<SpaceApiErrorInfo, String>> completionHandler);
    private final native Resource base64DecodeNative(String encodeId);

    /**
     * This public function to get the authorization URL to be used for login.
     *
     * @param email - input email id for which authURL request needs to be returned
     * @return the authorization URL.
     */
    @NonNull
    public String getAuthorizationUrl(@NonNull String email) {
        // The URL is produced synchronously by getAuthorizationUrlNative and returned as is. The
        // email argument is never passed to LogHelper, but the returned URL is passed to
        // logFunctionReturn.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        // The start time is taken after the handle check, so a destroyed bridge produces neither a
        // timing nor any log entry before the exception.
        long _startTime_     = System.currentTimeMillis();
        // The name and value arrays are empty in every wrapper of this class, so the call log
        // records only class and method names and never argument values.
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getAuthorizationUrl", new String[] { }, new Object[] { });
        String retVal        = getAuthorizationUrlNative(email);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getAuthorizationUrl", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * This public function to logout the caller from the system.
     *
     */
    public void signOut(CompletionHandler<Void> completionHandler) {
        // Asynchronous: the Void handler is the only place the caller learns how sign-out ended.
        // The logged duration measures only how long signOutNative took to return.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "signOut", new String[] { }, new Object[] { });
        // retVal holds the literal "void" only so logFunctionReturn has a value to record. Every
        // wrapper whose native method returns nothing uses the same string.
        String retVal        = "void";
        signOutNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "signOut", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * This public function is to check if the caller is logged-in to the system or not.
     *
     * @return true or false based on whether the caller is logged-in or not.
     */
    public boolean isLoggedIn() {
        // Synchronous boolean query. The value from isLoggedInNative is logged and returned
        // without change.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "isLoggedIn", new String[] { }, new Object[] { });
        boolean retVal       = isLoggedInNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "isLoggedIn", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * This public function to attempt logging in the system by using the cached user.
     */
    public void attemptToLoginWithCachedUser(CompletionHandler<Void> completionHandler) {
        // No credentials are passed in. The handler alone reports whether the cached-user attempt
        // succeeded.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "attemptToLoginWithCachedUser", new String[] { }, new Object[] { });
        String retVal        = "void";
        attemptToLoginWithCachedUserNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "attemptToLoginWithCachedUser", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * This public function to login with incoming authentication code asynchronously.
     *
     * @param authCode - input authentication code that will be used for the token acquisition.
     * @param completionHandler - completion handler for status of operation.
     */
    public void loginWithAuthCode(@NonNull String authCode, @NonNull String emailId,
                                  @NonNull CompletionHandler<Void> completionHandler) {
        // The email is forwarded together with the auth code, in that order, to
        // loginWithAuthCodeNative. Neither value is logged, and the outcome arrives through the
        // Void handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "loginWithAuthCode", new String[] { }, new Object[] { });
        String retVal        = "void";
        loginWithAuthCodeNative(authCode, emailId, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "loginWithAuthCode", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * This public function to login with incoming JWT.
     *
     * @param JWT - JSON Web Token used to log the user in.
     * @param completionHandler - completion handler for status of operation.
     */
    public void loginWithJWT(@NonNull String JWT, @NonNull CompletionHandler<Void> completionHandler) {
        // The token is forwarded unchanged and never logged. Success or failure is reported only
        // through the Void handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "loginWithJWT", new String[] { }, new Object[] { });
        String retVal        = "void";
        loginWithJWTNative(JWT, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "loginWithJWT", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Add login related telemetry
     *
     * @param startTime Start time of UCM login request in millisecond
     * @param endTime End time of UCM login request in millisecond
     */
    public void addLoginTelemetry(@NonNull Telemetry loginEvent, long startTime, long endTime) {
        // The local _startTime_ is separate from the startTime parameter, which is only forwarded.
        // No ordering check between startTime and endTime happens here, so the native side
        // receives both values exactly as given.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "addLoginTelemetry", new String[] { }, new Object[] { });
        String retVal        = "void";
        addLoginTelemetryNative(loginEvent, startTime, endTime);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "addLoginTelemetry", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set UC domain and server URL to SDK after lookup success
     *
     * @param domain {@link String} domain of UC user
     * @param serverUrl {@link String} UC server url
     */
    public void setUCDomainServerUrl(@NonNull String domain, @NonNull String serverUrl) {
        // Takes effect synchronously as far as Java can see: there is no handler and no return
        // value. Domain and server URL are forwarded in the same order.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setUCDomainServerUrl", new String[] { }, new Object[] { });
        String retVal        = "void";
        setUCDomainServerUrlNative(domain, serverUrl);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setUCDomainServerUrl", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set credential for UC login
     *
     * @param username {@link String} username
     * @param password {@link String} password
     */
    public void setCUCMCredential(@NonNull String username, @NonNull String password) {
        // The password goes straight to setCUCMCredentialNative. Because logFunctionCall gets
        // empty arrays and logFunctionReturn gets only "void", neither username nor password
        // appears in these log calls.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setCUCMCredential", new String[] { }, new Object[] { });
        String retVal        = "void";
        setCUCMCredentialNative(username, password);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setCUCMCredential", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Send SSO navigation result to SDK
     *
     * @param result {@link UCBrowserLoginSSONavResult} Navigation result
     * @param currentUrl {@link String} url of the web page content
     * @param document {@link String} full web page content
     */
    public void processSSOBrowserNavigationResult(@NonNull UCBrowserLoginSSONavResult result,
                                                  @NonNull String currentUrl, @NonNull String document) {
        // The public parameters currentUrl and document map, in order, onto the native url and
        // fullRequestResult. The full page content is forwarded whole.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "processSSOBrowserNavigationResult", new String[] { }, new Object[] { });
        String retVal        = "void";
        processSSOBrowserNavigationResultNative(result, currentUrl, document);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "processSSOBrowserNavigationResult", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Logout UC session
     */
    public void ucLogout() {
        // Returns nothing and takes no handler, so the result of the UC logout is not reported
        // back through this wrapper.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "ucLogout", new String[] { }, new Object[] { });
        String retVal        = "void";
        ucLogoutNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "ucLogout", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Get UC server connection status
     *
     * @return {@link UCLoginServerConnectionStatus} connection status
     */
    public UCLoginServerConnectionStatus getUCServerConnectionStatus() {
        // Synchronous: the status value from the native call is logged and returned unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getUCServerConnectionStatus", new String[] { }, new Object[] { });
        UCLoginServerConnectionStatus retVal = getUCServerConnectionStatusNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getUCServerConnectionStatus", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * Cancel UC SSO login if need
     */
    public void ucCancelSSOLogin() {
        // No arguments and no result. The cancellation is requested and the wrapper returns once
        // ucCancelSSOLoginNative returns.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "ucCancelSSOLogin", new String[] { }, new Object[] { });
        String retVal        = "void";
        ucCancelSSOLoginNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "ucCancelSSOLogin", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Check if UC session has logged in
     *
     * @return true for logged in and otherwise return false
     */
    public boolean isUCLoggedIn() {
        // Queries the UC session through its own native method, separate from isLoggedIn. The
        // boolean is logged and returned unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "isUCLoggedIn", new String[] { }, new Object[] { });
        boolean retVal       = isUCLoggedInNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "isUCLoggedIn", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public void getSearchResult(@NonNull String searchString, @NonNull CompletionHandler<List<SearchResult>> completionHandler) {
        // The search string is forwarded unchanged, and results come back as a List<SearchResult>
        // through the handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getSearchResult", new String[] { }, new Object[] { });
        String retVal        = "void";
        getSearchResultNative(searchString, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getSearchResult", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Synchronous: the list comes straight from getCallHistoryNative, is passed to
     * logFunctionReturn, and is then returned.
     */
    @NonNull
    public List<Space> getCallHistory() {

        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getCallHistory", new String[] { }, new Object[] { });
        List<Space> retVal   = getCallHistoryNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getCallHistory", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * Dial a number.
     *
     * @return The id of Dial Number
     */
    @NonNull
    public String dial(@NonNull String number, Object localVideoView, Object remoteVideoView, Object sharingVideoView) {

        // Returns the id string produced by dialNative. The three view arguments are untyped
        // Objects forwarded as they are, so Java performs no check that they are usable renderers.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "dial", new String[]{}, new Object[]{});
        String retVal = dialNative(number, localVideoView, remoteVideoView, sharingVideoView);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "dial", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * Answer the call.
     *
     * @param callId The incoming call ID to answer.
     * @param callback the callback to receive the answered call
     */
    @NonNull
    public void answer(@NonNull String callId, Object localVideoView, Object remoteVideoView,
                            Object sharingVideoView, @NotNull CompletionHandler<Call> callback) {

        // The answered Call is delivered through the callback, not returned. The same three view
        // arguments as dial are forwarded unchecked.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "answer", new String[]{}, new Object[]{});
        String retVal = "void";
        answerCallNative(callId, localVideoView, remoteVideoView, sharingVideoView, callback);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "answer", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Setup an incoming call listener that will get notified when there's a call coming in.
     *
     * @param completionHandler the incoming call is the callback to receive the incoming call object.
     */
    @NonNull
    public void setIncomingCallListener(@NotNull CompletionHandler<Call> completionHandler) {

        // Registers the one global incoming-call handler. It takes no call id, unlike the per-call
        // listener setters that follow.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setIncomingCallListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setIncomingCallListenerNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setIncomingCallListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setDeviceChangedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {
        // Per-call registration: the id selects the call and the handler receives Call objects for
        // device changes on it.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setDeviceChangedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setDeviceChangedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setDeviceChangedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setOnCallScheduleChangedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Per-call registration for schedule changes. The same id-plus-handler pair is forwarded
        // unchanged to the native setter.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallScheduleChangedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallScheduleChangedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallScheduleChangedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setOnCallRingingListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Registers a ringing listener for the call named by id. Nothing here removes an earlier
        // listener for the same call, so any replacement behaviour belongs to the native side.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallRingingListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallRingingListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallRingingListener", System.currentTimeMillis() - _startTime_, retVal);

    }

    @NonNull
    public void setOnCallConnectedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Connected-state listener for one call, forwarded unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallConnectedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallConnectedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallConnectedListener", System.currentTimeMillis() - _startTime_, retVal);

    }

    @NonNull
    public void setOnCallDisconnectedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Disconnected-state listener for one call, forwarded unchanged with its handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallDisconnectedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallDisconnectedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallDisconnectedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setOnCallTerminatedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Same registration shape as the disconnected listener, but routed to
        // setOnCallTerminatedListenerNative.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallTerminatedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallTerminatedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallDisconnectedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setOnCallFailedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Failure listener for one call. The handler receives a Call, so any failure detail must
        // be read from that object.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallFailedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallFailedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallFailedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void setOnCallInfoChangedListener(@NonNull String id, @NotNull CompletionHandler<Call> completionHandler) {

        // Info-changed listener for one call. Like the other per-call setters, it is checked,
        // logged and forwarded with no extra logic.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnCallInfoChangedListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnCallInfoChangedListenerNative(id, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnCallInfoChangedListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    public List<MeetingInfo> getSchedules(@NonNull String callId) {
        // Synchronous: the MeetingInfo list for the call is returned directly and also passed to
        // logFunctionReturn.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getSchedules", new String[] { }, new Object[] { });
        List<MeetingInfo> retVal   = getSchedulesNative(callId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getSchedules", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public String sendDTMF(@NonNull String id, @NonNull String number) {
        // The public parameter named number is forwarded as the native key argument. The String
        // result of sendDTMFNative is logged and returned.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "sendDTMF", new String[] { }, new Object[] { });
        String retVal        = sendDTMFNative(id, number);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "sendDTMF", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public void enableBNR(String id, boolean value) {

        // Switches BNR on or off for the call named by id. There is no result and no handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "enableBNR", new String[]{}, new Object[]{});
        String retVal = "void";
        enableBNRNative(id, value);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "enableBNR", System.currentTimeMillis() - _startTime_, retVal);
    }

    public boolean isBNREnabled(String id) {

        // Reads the BNR state for one call synchronously and returns the native boolean unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "isBNREnabled", new String[]{}, new Object[]{});
        boolean retVal = isBNREnabledNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "isBNREnabled", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public boolean setBNRProfileMode(String id, int mode) {

        // Returns the boolean from setBNRProfileModeNative, which reports whether the native side
        // accepted the mode. The int mode is not validated in Java.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setBNRProfileMode", new String[]{}, new Object[]{});
        boolean retVal = setBNRProfileModeNative(id, mode);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setBNRProfileMode", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public int getBNRProfileMode(String id) {

        // Returns the current BNR profile mode as the raw int from native code, the same int form
        // that setBNRProfileMode accepts.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getBNRProfileMode", new String[]{}, new Object[]{});
        int retVal = getBNRProfileModeNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getBNRProfileMode", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public void startPreview(Object view) {

        // The view is an untyped Object forwarded unchanged. No call id is needed, so preview is
        // independent of any call.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "startPreview", new String[]{}, new Object[]{});
        String retVal = "void";
        startPreviewNative(view);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "startPreview", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void stopPreview(Object view) {

        // Mirrors startPreview: takes any Object as the renderer and forwards it to
        // stopPreviewNative.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "stopPreview", new String[]{}, new Object[]{});
        String retVal = "void";
        stopPreviewNative(view);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "stopPreview", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setHardwareAccelerationEnabled(boolean enable) {

        // Global switch with no call id, forwarded as a plain boolean.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setHardwareAccelerationEnabled", new String[]{}, new Object[]{});
        String retVal = "void";
        setHardwareAccelerationEnabledNative(enable);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setHardwareAccelerationEnabled", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setVideoMaxRxBandwidth(int bandwidth) {

        // Receive-side video bandwidth limit, forwarded unchanged with no range check in Java.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setVideoMaxRxBandwidth", new String[]{}, new Object[]{});
        String retVal = "void";
        setVideoMaxRxBandwidthNative(bandwidth);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setVideoMaxRxBandwidth", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setVideoMaxTxBandwidth(int bandwidth) {

        // Transmit-side video bandwidth limit. Like the other bandwidth setters, it applies
        // globally because no call id is taken.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setVideoMaxTxBandwidth", new String[]{}, new Object[]{});
        String retVal = "void";
        setVideoMaxTxBandwidthNative(bandwidth);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setVideoMaxTxBandwidth", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setSharingMaxRxBandwidth(int bandwidth) {

        // Receive-side sharing bandwidth limit, passed straight through as an int.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setSharingMaxRxBandwidth", new String[]{}, new Object[]{});
        String retVal = "void";
        setSharingMaxRxBandwidthNative(bandwidth);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setSharingMaxRxBandwidth", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setAudioMaxRxBandwidth(int bandwidth) {

        // Receive-side audio bandwidth limit. Together with the three methods above, it forms the
        // full set of bandwidth setters in this class.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setAudioMaxRxBandwidth", new String[]{}, new Object[]{});
        String retVal = "void";
        setAudioMaxRxBandwidthNative(bandwidth);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setAudioMaxRxBandwidth", System.currentTimeMillis() - _startTime_, retVal);
    }

    public String sendFeedback(int score, String feedback) {

        // sendFeedbackNative returns nothing, so the value returned to the caller is always the
        // literal string "void" that is also logged. It carries no outcome from the native side.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "sendFeedback", new String[]{}, new Object[]{});
        String retVal = "void";
        sendFeedbackNative(score, feedback);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "sendFeedback", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * Set sending video
     *
     * @param id        identifier of call.
     * @param sending  if the video should be sent
     *
     */
    @NonNull
    public void setSendingVideo(@NonNull String id, boolean sending) {

        // Starts or stops sending video on the call named by id. No result comes back, so the
        // caller has to inspect the call to see the new state.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setSendingVideo", new String[]{}, new Object[]{});
        String retVal = "void";
        setSendingVideoNative(id, sending);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setSendingVideo", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set sending audio
     *
     * @param id        identifier of call.
     * @param sending  if the audio should be sent
     *
     */
    @NonNull
    public void setSendingAudio(@NonNull String id, boolean sending) {
        // Starts or stops sending audio on one call, forwarded as an id and a boolean.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setSendingAudio", new String[]{}, new Object[]{});
        String retVal = "void";
        setSendingAudioNative(id, sending);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setSendingAudio", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set sending sharing
     *
     * @param id        identifier of call.
     * @param sending  if the sharing should be sent
     * @param sourceId  identifier of the sharing source
     *
     */
    @NonNull
    public void setSendingSharing(@NonNull String id, boolean sending, @NonNull String sourceId) {
        // The sending-sharing switch also carries sourceId, so the native side receives which
        // source to share together with the on/off flag.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setSendingSharing", new String[]{}, new Object[]{});
        String retVal = "void";
        setSendingSharingNative(id, sending, sourceId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setSendingSharing", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set receiving video
     *
     * @param id        callId.
     * @param receiving  if the video should be received
     *
     */
    @NonNull
    public void setReceivingVideo(@NonNull String id, boolean receiving) {
        // Starts or stops receiving video on one call. The receiving switches take no source id,
        // unlike setSendingSharing.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setReceivingVideo", new String[]{}, new Object[]{});
        String retVal = "void";
        setReceivingVideoNative(id, receiving);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setReceivingVideo", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set receiving audio
     *
     * @param id        callId.
     * @param receiving  if the audio should be received
     *
     */
    @NonNull
    public void setReceivingAudio(@NonNull String id, boolean receiving) {
        // Starts or stops receiving audio on one call, forwarded unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setReceivingAudio", new String[]{}, new Object[]{});
        String retVal = "void";
        setReceivingAudioNative(id, receiving);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setReceivingAudio", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set up the space event listener.
     *
     * @param completionHandler receives the space event and its payload
     */
    @NonNull
    public void setOnSpaceEventWithPayloadListener(@NotNull CompletionHandler<Pair<SpaceEvent, List<Object>>> completionHandler) {
        // The log entries for this method use the name setOnSpaceEventListener, so logs must be
        // searched under that name. The handler receives a Pair of SpaceEvent and an untyped
        // payload list.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setOnSpaceEventListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setOnSpaceEventWithPayloadListenerNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setOnSpaceEventListener", System.currentTimeMillis() - _startTime_, retVal);

    }

    /**
     * Set up the membership event listener.
     *
     * @param completionHandler receives the membership event and its payload
     */
    @NonNull
    public void setMembershipEventWithPayloadListener(@NotNull CompletionHandler<Pair<MembershipEvent, List<Object>>> completionHandler) {
        // The handler receives a Pair of a MembershipEvent and a List<Object> payload, whose
        // element types are set by the native side.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setMembershipEventWithPayloadListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setMembershipEventWithPayloadListenerNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setMembershipEventWithPayloadListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set up the message event listener.
     *
     * @param completionHandler receives the message event and its payload
     */
    @NonNull
    public void setMessageEventWithPayloadListener(@NotNull CompletionHandler<Pair<MessageEvent, List<Object>>> completionHandler) {
        // Same pattern as the space and membership event listeners, but for MessageEvent values.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setMessageEventWithPayloadListener", new String[]{}, new Object[]{});
        String retVal = "void";
        setMessageEventWithPayloadListenerNative(completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setMessageEventWithPayloadListener", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Set receiving sharing
     *
     * @param id        callId.
     * @param receiving  if the sharing should be received
     *
     */
    @NonNull
    public void setReceivingSharing(@NonNull String id, boolean receiving) {

        // Starts or stops receiving sharing on one call. This completes the three receiving
        // switches that match the three sending ones.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setReceivingSharing", new String[]{}, new Object[]{});
        String retVal = "void";
        setReceivingSharingNative(id, receiving);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setReceivingSharing", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * default camera mode
     *
     * @param mode    default camera mode
     *
     */
    @NonNull
    public void setDefaultCameraMode(int mode) {

        // The mode is a raw int forwarded unchanged. Nothing in Java limits its range or names its
        // values.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setDefaultCameraMode", new String[]{}, new Object[]{});
        String retVal = "void";
        setDefaultCameraModeNative(mode);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setDefaultCameraMode", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     *   Set max video FPS
     *
     * @param fps    max video FPS
     *
     */
    @NonNull
    public void setVideoMaxTxFPS(int fps) {

        // Global transmit frame-rate cap with no call id. Compare setShareMaxCaptureFPS, which
        // applies to a single call.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setVideoMaxTxFPS", new String[]{}, new Object[]{});
        String retVal = "void";
        setVideoMaxTxFPSNative(fps);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setVideoMaxTxFPS", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     *   Set sharing video FPS
     *
     * @param id     identifier of call
     * @param fps    max video FPS
     *
     */
    @NonNull
    public void setShareMaxCaptureFPS(@NonNull String id, int fps) {

        // Frame-rate cap for sharing capture on the call named by id, forwarded as an int.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setShareMaxCaptureFPS", new String[]{}, new Object[]{});
        String retVal = "void";
        setShareMaxCaptureFPSNative(id, fps);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setShareMaxCaptureFPS", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * if should enable Decoder Mosaic
     *
     * @param enable     whether decoder mosaic is enabled
     *
     */
    @NonNull
    public void setVideoEnableDecoderMosaic(boolean enable) {

        // Global switch with no call id, forwarded as a boolean.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setVideoEnableDecoderMosaic", new String[]{}, new Object[]{});
        String retVal = "void";
        setVideoEnableDecoderMosaicNative(enable);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setVideoEnableDecoderMosaic", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     *   Remove local, remote and sharing video render views
     *
     */
    public void removeVideoViews(Object localVideoView, Object remoteVideoView, Object sharingVideoView) {

        // The log entries for this method use the name removeScreenSharingView. All three views
        // are forwarded together, and no call id is taken.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "removeScreenSharingView", new String[]{}, new Object[]{});
        String retVal = "void";
        removeVideoViewsNative(localVideoView, remoteVideoView, sharingVideoView);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "removeScreenSharingView", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setVideoRenderViews(String callid, Object localVideoView, Object remoteVideoView) {
        // Sets local and remote views for the call. The sharing view is handled separately by
        // setSharingRenderView.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setVideoRenderViews", new String[]{}, new Object[]{});
        String retVal = "void";
        setVideoRenderViewsNative(callid, localVideoView, remoteVideoView);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setVideoRenderViews", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setSharingRenderView(String id, Object renderer) {

        // Attaches one sharing renderer, typed as Object, to the call named by id.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setSharingRenderView", new String[]{}, new Object[]{});
        String retVal = "void";
        setSharingRenderViewNative(id, renderer);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setSharingRenderView", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void setRemoteVideoRenderMode(String id, VideoRenderMode mode) {
        // Passes the VideoRenderMode value for the remote video of one call without any mapping in
        // Java.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "setRemoteVideoRenderMode", new String[]{}, new Object[]{});
        String retVal = "void";
        setRemoteVideoRenderModeNative(id, mode);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "setRemoteVideoRenderMode", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void swapCamera(@NonNull String id) {

        // Swaps the camera for the call named by id. No result is returned.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "swapCamera", new String[]{}, new Object[]{});
        String retVal = "void";
        swapCameraNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "swapCamera", System.currentTimeMillis() - _startTime_, retVal);
    }

    /*
    * Join the call.
    *
    * @param id The call ID to join.
    * @param isAudioOnly whether to join with audio only.
    * @param callback the callback to receive the joined call
    */
    public void joinCall(@NonNull String id, @NotNull boolean isAudioOnly, @NotNull CompletionHandler<Call> callback) {

        // The joined Call arrives through the callback. isAudioOnly is forwarded as is, so
        // audio-only joining is decided by that one flag.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "joinCall", new String[]{}, new Object[]{});
        String retVal = "void";
        joinCallNative(id, isAudioOnly, callback);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "joinCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    /*
   Start Sharing

   @param id       identifier of call
   @param sourceId identifier of the sharing source
   */
    public void startShare(@NonNull String id, @NonNull String sourceId) {
        // Starts sharing from sourceId on the call named by id. Stopping needs only the call id,
        // via stopShare.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "startShare", new String[]{}, new Object[]{});
        String retVal = "void";
        startShareNative(id, sourceId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "startShare", System.currentTimeMillis() - _startTime_, retVal);
    }

    /*
   Stop sharing
   @param id       identifier of call
   */
    public void stopShare(@NonNull String id) {
        // Counterpart of startShare and takes no source id, so it stops sharing for the whole
        // call.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "stopShare", new String[]{}, new Object[]{});
        String retVal = "void";
        stopShareNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "stopShare", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Decline the call.
     *
     * @param id       identifier of call
     * @param userInitiated whether the user declined the call
     */
    public void declineCall(@NonNull String id, boolean userInitiated) {

        // userInitiated is forwarded with the call id, so the native side can tell a user decline
        // from another kind.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "declineCall", new String[]{}, new Object[]{});
        String retVal = "void";
        declineCallNative(id, userInitiated);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "declineCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * End the call.
     *
     * @param id       identifier of call
     */
    public void endCall(@NonNull String id) {

        // Ends the call named by id. endActiveCall below does the same without an id.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "endCall", new String[]{}, new Object[]{});
        String retVal = "void";
        endCallNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "endCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * End the active call.
     */
    public void endActiveCall() {

        // Takes no id, so the native side decides which call is the active one.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "endActiveCall", new String[]{}, new Object[]{});
        String retVal = "void";
        endActiveCallNative();
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "endActiveCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Hold the call
     *
     * @param id       identifier of call
     * @param isHold if hold
     */
    public void holdCall(@NonNull String id, boolean isHold) {

        // One method covers both directions: isHold true holds the call and false resumes it.
        // isOnHold reads the state back.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "holdCall", new String[]{}, new Object[]{});
        String retVal = "void";
        holdCallNative(id, isHold);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "holdCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    public boolean isOnHold(@NonNull String id) {

        // Synchronous read of the hold state set through holdCall, returned unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "isOnHold", new String[]{}, new Object[]{});
        boolean retVal = isOnHoldNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "isOnHold", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    /**
     * Mute All Audio.
     *
     * @param id       identifier of call
     * @param isMute   if Mute All
     */
    public void muteAllParticipantAudio(@NonNull String id, boolean isMute) {

        // Forwards to muteAllAudioNative. The same boolean both mutes and unmutes every
        // participant's audio in the call.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "muteAllParticipantAudio", new String[]{}, new Object[]{});
        String retVal = "void";
        muteAllAudioNative(id, isMute);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "muteAllParticipantAudio", System.currentTimeMillis() - _startTime_, retVal);

    }

    /**
     * Start associated call.
     *
     * @param id               identifier of call
     * @param newDialNumber    dial
     * @param associationType  type of the call association
     * @param isAudio          if Audio
     * @param callback         callback
     */
    public void startAssociatedCall(String id, String newDialNumber, CallAssociationType associationType, boolean isAudio, @NotNull CompletionHandler<Call> callback) {

        // The new Call arrives through the callback. The public isAudio argument is forwarded into
        // the native isAdhoTypeAudioCall position.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "startAssociatedCall", new String[]{}, new Object[]{});
        String retVal = "void";
        startAssociatedCallNative(id, newDialNumber, associationType, isAudio, callback);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "startAssociatedCall", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Transfer the call to the destination call.
     *
     * @param currentCallId The current call ID.
     * @param destinationCallId The destination call ID.
     */
    public void transferCall(@NonNull String currentCallId, @NonNull String destinationCallId) {

        // Both ids are forwarded in order, current call first and destination second. Nothing is
        // returned, so the outcome must be observed through the calls themselves.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "transferCall", new String[]{}, new Object[]{});
        String retVal = "void";
        transferCallNative(currentCallId, destinationCallId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "transferCall", System.currentTimeMillis() - _startTime_, retVal);

    }

    /**
     * Merge the two calls.
     *
     * @param currentCallId The current call ID.
     * @param destinationCallId The call ID to merge with.
     */
    public void mergeCalls(@NonNull String currentCallId, @NonNull String destinationCallId) {
        // The public currentCallId and destinationCallId map onto native destinationCallId1 and
        // destinationCallId2, in that order.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "mergeCalls", new String[]{}, new Object[]{});
        String retVal = "void";
        mergeCallsNative(currentCallId, destinationCallId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "mergeCalls", System.currentTimeMillis() - _startTime_, retVal);
    }

    /**
     * Mute the participant
     *
     * @param id       identifier of call
     * @param participantId participant from the participant list
     * @param isMute   if mute
     */
    public void muteParticipantAudio(@NonNull String id, @NonNull String participantId, boolean isMute) {

        // Forwards to muteParticipantNative with the call id, the participant id and the mute
        // flag, in that order.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "muteParticipantAudio", new String[]{}, new Object[]{});
        String retVal = "void";
        muteParticipantNative(id, participantId, isMute);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "muteParticipantAudio", System.currentTimeMillis() - _startTime_, retVal);

    }

    /**
     * Get the call with the given id.
     *
     * @return Call the call
     */
    @NonNull
    public Call getCall(@NonNull String callId) {

        // Synchronous lookup: the Call returned by getCallNative is logged and returned unchanged,
        // with no null check in Java.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getCall", new String[]{}, new Object[]{});
        Call retVal = getCallNative(callId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getCall", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    public String getCallIdByNotificationId(String notificationId, NotificationCallType notificationCallType) {

        // Returns the call id string from getCallIdByNotificationIdNative unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getCallIdByNotificationId", new String[]{}, new Object[]{});
        String retVal = getCallIdByNotificationIdNative(notificationId, notificationCallType);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getCallIdByNotificationId", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    @NonNull
    public List<CallMembership> getCallMemberships(@NonNull String id) {
        // Synchronous: the list of CallMembership objects is returned directly.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getCallMemberships", new String[]{}, new Object[]{});
        List<CallMembership> retVal = getCallMembershipsNative(id);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getCallMemberships", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    @NonNull
    public void listSpaces(String teamId, @Nullable Integer maxRecord,
                           @NonNull ConversationType request, @NonNull ConversationSortType sort,
                           @NonNull CompletionHandler<List<Space>> completionHandler) {

        // maxRecord is forwarded as a boxed Integer, so null reaches listSpacesNative unchanged.
        // Here the native call runs before retVal is assigned, which changes nothing because
        // retVal is only used for the return log.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listSpaces", new String[]{}, new Object[]{});
        listSpacesNative(teamId, maxRecord, request, sort, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listSpaces", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void getSpace(@NonNull String spaceId, CompletionHandler<Space> completionHandler) {

        // The space arrives through the handler. The wrapper forwards the id without checking it.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getSpace", new String[]{}, new Object[]{});
        getSpaceNative(spaceId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getSpace", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void listReadStatus(@NonNull int maxSpaces, @NonNull CompletionHandler<List<SpaceReadStatus>> completionHandler) {

        // maxSpaces is a primitive int, so unlike listSpaces no null limit can be given.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listReadStatus", new String[]{}, new Object[]{});
        listReadStatusNative(maxSpaces, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listReadStatus", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void updateSpaceTitle(@NonNull String spaceId, @NonNull String title,
                                 @NonNull CompletionHandler<Pair<UpdateSpaceTitleResult, Space>> completionHandler) {

        // The handler receives both the update result and the resulting Space, so success and data
        // are read from one Pair.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "updateSpaceTitle", new String[]{}, new Object[]{});
        updateSpaceTitleNative(spaceId, title, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "updateSpaceTitle", System.currentTimeMillis() - _startTime_, retVal);
    }


    @NonNull
    public void createSpace(String teamId, @NonNull String title, @NonNull CompletionHandler<Space> completionHandler) {

        // Unlike the other creates, the handler receives a bare Space with no separate result
        // value. teamId carries no null annotation and is forwarded as given.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createSpace", new String[]{}, new Object[]{});
        createSpaceNative(teamId, title, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createConversation", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void deleteSpace(@NonNull String spaceId, @NonNull CompletionHandler<DeleteSpaceResult> completionHandler) {

        // The handler receives only a DeleteSpaceResult, with no Space object.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deleteSpace", new String[]{}, new Object[]{});
        deleteSpaceNative(spaceId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deleteSpace", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public List<Team> listTeams(int maxTeams) {
        // Synchronous: the team list is returned directly, while every other team operation
        // reports through a handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listTeams", new String[] { }, new Object[] { });
        List<Team> retVal    = listTeamsNative(maxTeams);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listTeams", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }

    @NonNull
    public void createTeam(@NonNull String title, @NonNull CompletionHandler<Pair<TeamCreateResult, Team>> completionHandler) {

        // The handler receives a Pair of the creation result and the new Team.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createTeam", new String[]{}, new Object[]{});
        createTeamNative(title, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createTeam", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void updateTeamWithId(@NonNull String teamId, @NonNull String newTeamName, @NonNull CompletionHandler<Pair<TeamUpdateResult, Team>> completionHandler) {
        // Renames the team. The handler receives the update result together with the updated Team.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "updateTeamWithId", new String[]{}, new Object[]{});
        updateTeamWithIdNative(teamId, newTeamName, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "updateTeamWithId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void deleteTeamWithId(@NonNull String teamId, @NonNull CompletionHandler<TeamArchiveResult> completionHandler) {
        // The handler receives a TeamArchiveResult, with no Team object.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deleteTeamWithId", new String[]{}, new Object[]{});
        deleteTeamWithIdNative(teamId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deleteTeamWithId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void getMeetingInfo(@NonNull String spaceId, @NonNull CompletionHandler<SpaceMeetingInfo> completionHandler) {
        // The SpaceMeetingInfo for the space arrives through the handler.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getMeetingInfo", new String[]{}, new Object[]{});
        getMeetingInfoNative(spaceId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getMeetingInfo", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void listWithActiveCalls(@NonNull CompletionHandler<List<Space>> completionHandler) {

        // Takes no filter arguments. The handler receives the list of spaces that the native side
        // selects.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listWithActiveCalls", new String[]{}, new Object[]{});
        listWithActiveCallsNative(completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listWithActiveCalls", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    @NonNull
    public void getTeamWithId(@NonNull String teamId, @NonNull CompletionHandler<Pair<TeamGetResult, Team>> completionHandler) {

        // The handler receives a Pair of a TeamGetResult and the Team, so a failed lookup is read
        // from the first element.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getTeamWithId", new String[]{}, new Object[]{});
        getTeamWithIdNative(teamId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getTeamWithId", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    @NonNull
    public void listMemberships(String id, String personId, String personEmail,
                                @Nullable Integer maxRecord,
                                CompletionHandler<Pair<ListMembershipResult, List<Membership>>> completionHandler) {

        // Four lookup values are forwarded unchanged. maxRecord is a boxed Integer, so null can
        // reach native code.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listMemberships", new String[]{}, new Object[]{});
        listMembershipsNative(id, personId, personEmail, maxRecord, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listMemberships", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    @NonNull
    public void listTeamMemberships(String teamId, int maxTeamMemberships,
                                    CompletionHandler<Pair<ListTeamMembershipResult, List<TeamMembership>>> completionHandler) {

        // Forwards to listMembershipsInNative. The result Pair carries a ListTeamMembershipResult
        // and the list of TeamMembership objects.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listTeamMemberships", new String[]{}, new Object[]{});
        listMembershipsInNative(teamId, maxTeamMemberships, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listTeamMemberships", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void getMembership(@NonNull String membershipId, @NonNull CompletionHandler<Pair<GetMembershipByIdResult, Membership>> completionHandler) {

        // Space-membership lookup by id. The handler gets the lookup result and the Membership.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getMembership", new String[]{}, new Object[]{});
        getMembershipNative(membershipId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getMembership", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void getTeamMembership(@NonNull String membershipId, @NonNull CompletionHandler<Pair<GetTeamMembershipResult, TeamMembership>> completionHandler) {

        // Team-membership lookup by id, reported as a result and a TeamMembership.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getTeamMembership", new String[]{}, new Object[]{});
        getTeamMembershipNative(membershipId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getTeamMembership", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void deleteTeamMembership(@NonNull String membershipId, @NonNull CompletionHandler<DeleteTeamMembershipResult> completionHandler) {

        // Removes a team membership. Only a DeleteTeamMembershipResult comes back.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deleteTeamMembership", new String[]{}, new Object[]{});
        deleteTeamMembershipNative(membershipId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deleteTeamMembership", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void updateTeamMembershipWith(@NonNull String membershipId, boolean isModerator, @NonNull CompletionHandler<Pair<UpdateTeamMembershipResult, TeamMembership>> completionHandler) {

        // Changes only the moderator flag of a team membership. The handler receives the result
        // and the updated TeamMembership.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "updateTeamMembershipWith", new String[]{}, new Object[]{});
        updateTeamMembershipWithNative(membershipId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "updateTeamMembershipWith", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void createTeamMembershipWithId(@NonNull String teamId, @NonNull String personId, boolean isModerator, @NonNull CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler) {

        // Adds a person to a team by person id. Compare createTeamMembershipWithEmailId, which
        // identifies the person by email.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createTeamMembershipWithId", new String[]{}, new Object[]{});
        createTeamMembershipWithIdNative(teamId, personId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createTeamMembershipWithId", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    public void createTeamMembershipWithEmailId(@NonNull String teamId, @NonNull String emailId, boolean isModerator, @NonNull CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler) {

        // Email-based counterpart of createTeamMembershipWithId, with the same result Pair type.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createTeamMembershipWithEmailId", new String[]{}, new Object[]{});
        createTeamMembershipWithEmailIdNative(teamId, emailId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createTeamMembershipWithEmailId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void updateMembershipWith(@NonNull String membershipId, boolean isModerator, @NonNull CompletionHandler<Pair<MembershipUpdateResult, Membership>> completionHandler) {

        // Changes only the moderator flag of a space membership. The handler receives the result
        // and the updated Membership.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "updateMembershipWith", new String[]{}, new Object[]{});
        updateMembershipWithNative(membershipId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "updateMembershipWith", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void deleteMembership(@NonNull String membershipId, @NonNull CompletionHandler<MembershipDeleteResult> completionHandler) {

        // Deletes a space membership. Only a MembershipDeleteResult comes back.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deleteMembership", new String[]{}, new Object[]{});
        deleteMembershipNative(membershipId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deleteMembership", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void createMembershipWithId(@NonNull String spaceId, @NonNull String personId, boolean isModerator, @NonNull CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> completionHandler) {

        // Adds a person to a space by person id, with the moderator flag set at creation.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createMembershipWithId", new String[]{}, new Object[]{});
        createMembershipWithIdNative(spaceId, personId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createMembershipWithId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void createMembershipWithEmailId(@NonNull String spaceId, @NonNull String emailId, boolean isModerator, @NonNull CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> completionHandler) {

        // The spaceId argument is forwarded into the native parameter named roomId.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createMembershipWithEmailId", new String[]{}, new Object[]{});
        createMembershipWithEmailIdNative(spaceId, emailId, isModerator, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createMembershipWithEmailId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void listMembershipWithReadStatus(@NonNull String spaceId, @NonNull CompletionHandler<Pair<ListMembershipsReadStatusResult, List<MembershipReadStatus>>> completionHandler) {

        // Lists the read status of each membership in the space. The handler receives a result
        // value plus a list of MembershipReadStatus.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listMembershipWithReadStatus", new String[]{}, new Object[]{});
        listMembershipsWithReadStatusNative(spaceId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listMembershipWithReadStatus", System.currentTimeMillis() - _startTime_, retVal);
    }
    
    /**
     * This public function to post a message to a space
     *
     * @param spaceId        id to uniquely identify a space.
     * @param message      the message to be posted by the user.
     * @param parentID    optional parent message ID when replying in a thread.
     * @param mentions      list of mentions in the post.
     * @param localFiles      list of local files to be sent in the post.
     */
    @NonNull
    public void postMessage(@NonNull String spaceId, @NonNull MessageText message, @Nullable String parentID,
                            @Nullable List<Mention> mentions,
                            @Nullable List<Pair<LocalFile, Pair<byte[], byte[]>>> localFiles,
                            @NonNull CompletionHandler<Pair<MessageResult, Message>> completionHandler) {
        // The log entries for this method use the name postToSpace. parentID, mentions and
        // localFiles may each be null and are forwarded as null without substitution.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "postToSpace", new String[]{}, new Object[]{});
        String retVal = "void";
        postMessageNative(spaceId, message, parentID, mentions, localFiles, completionHandler);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "postToSpace", System.currentTimeMillis() - _startTime_, retVal);
    }
    /**
     * This public function to return message details returned from a space.
     *
     * @param spaceId        id to uniquely identify a space.
     * @param max         max number of messages to list message for a space
     * @param completionHandler   returns the list of messages
     */
    public void listMessages(@NonNull String spaceId, int max, String beforeMessageId, Long beforeDate,
                             @Nullable List<Mention> mentions,
                             @NonNull CompletionHandler<Pair<ListMessagesResult, List<Message>>> completionHandler) {
        // beforeMessageId and beforeDate are forwarded as given. beforeDate is a boxed Long, so
        // null can reach listMessagesNative, and max is a primitive int.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listMessages", new String[]{}, new Object[]{});
        listMessagesNative(spaceId, max, beforeMessageId, beforeDate, mentions, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listMessages", System.currentTimeMillis() - _startTime_, retVal);
    }
    /**
     * This public function to return details about a message that is received or posted.
     *
     * @param messageId        id to uniquely identify a message.
     * @param completionHandler   returns a message object containing detailed information about the message
     */
    public void getMessage(@NonNull String messageId, @NonNull CompletionHandler<Pair<GetMessageResult, Message>> completionHandler) {
        // The handler receives a GetMessageResult and the Message, so a failed lookup is read from
        // the first element of the Pair.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getMessage", new String[]{}, new Object[]{});
        getMessageNative(messageId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getMessage", System.currentTimeMillis() - _startTime_, retVal);
    }
    /**
     * This public function to mark messages in a given conversation as read.
     *
     * @param spaceId        id to uniquely identify a conversation.
     * @param messageId      id to uniquely identify a message.
     * @param completionHandler   returns the result of marking the message as read
     */
    public void markMessageAsRead(@NonNull String spaceId, @Nullable String messageId, @NonNull CompletionHandler<MarkMessageReadResult> completionHandler) {
        // messageId is nullable and is forwarded as null when absent. The handler receives only a
        // MarkMessageReadResult.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "markMessageAsRead", new String[]{}, new Object[]{});
        markMessageAsReadNative(spaceId, messageId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "markMessageAsRead", System.currentTimeMillis() - _startTime_, retVal);
    }
    /**
     * This public function to edit a message that is posted.
     *
     * @param message        the edited message text.
     * @param spaceId        id to uniquely identify a space.
     * @param parentID   Mandatory - is the parent message id
     * @param completionHandler   returns Message containing detailed information about the edited message
     */
    public void editMessage(@Nullable MessageText message, @NonNull String spaceId, @NonNull String parentID,
                            @Nullable List<Mention> mentions,
                            @NonNull CompletionHandler<Pair<MessageResult, Message>> completionHandler) {
        // The argument order differs from postMessage: the message text comes first, then spaceId,
        // then parentID. message may be null and is forwarded unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "editMessage", new String[]{}, new Object[]{});
        editMessageNative(message, spaceId, parentID, mentions, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "editMessage", System.currentTimeMillis() - _startTime_, retVal);
    }
    /**
     * This public function to delete a message that is posted.
     *
     * @param messageId      id to uniquely identify a message.
     * @param completionHandler   returns DeleteMessageResult containing detailed information about the delete message
     */
    public void deleteMessage(@NonNull String messageId, @NonNull CompletionHandler<DeleteMessageResult> completionHandler) {
        // The log entries for this method use the name deleteMessageWithId. The handler receives
        // only a DeleteMessageResult.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deleteMessageWithId", new String[]{}, new Object[]{});
        deleteMessageNative(messageId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deleteMessageWithId", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void getMe(@NonNull CompletionHandler<Pair<PersonGetResult, Person>> completionHandler) {
        // Takes no id. The handler receives the same Pair type as getPersonWithId.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getMe", new String[] { }, new Object[] { });
        getMeNative(completionHandler);
        String retVal        = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getMe", System.currentTimeMillis() - _startTime_, retVal);
    }

    @NonNull
    public void getReadStatus(@NonNull String id, @NonNull CompletionHandler<SpaceReadStatus> completionHandler) {

        // Read status of a single space, reported through the handler. listReadStatus covers many
        // spaces at once.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getReadStatus", new String[]{}, new Object[]{});
        getReadStatusNative(id, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getReadStatus", System.currentTimeMillis() - _startTime_, retVal);


    }
    
    @NonNull
    public void getPersonWithId(@NonNull String personId, @NonNull CompletionHandler<Pair<PersonGetResult, Person>> completionHandler) {
        // The handler receives a PersonGetResult and the Person, so a failed lookup is read from
        // the first element.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_     = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "getPersonWithId", new String[] { }, new Object[] { });
        getPersonWithIdNative(personId, completionHandler);
        String retVal        = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "getPersonWithId", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void listPersons(@Nullable String email, @Nullable String displayName, @Nullable String id, @Nullable String orgId,
                            int max, @NonNull CompletionHandler<Pair<ListPersonsResult, List<Person>>> completionHandler){
        // The four filters may each be null and are forwarded unchanged. max is a primitive int.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "listPersons", new String[]{}, new Object[]{});
        listPersonsNative(email, displayName, id, orgId, max, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "listPersons", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void createPerson(String email, String displayName, String firstName, String lastName, String avatar,
                             String orgId, String roles, String licenses, CompletionHandler<Pair<PersonCreateResult, Person>> completionHandler){
        // All eight person fields are forwarded as separate Strings in the declared order.
        // Swapping two of them would send the wrong value into a field without any error in Java.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "createPerson", new String[]{}, new Object[]{});
        createPersonNative(email, displayName, firstName, lastName, avatar, orgId, roles, licenses, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "createPerson", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void updatePerson(String personId, String email, String displayName, String firstName, String lastName, String avatar,
                             String orgId, String roles, String licenses, CompletionHandler<Pair<PersonUpdateResult, Person>> completionHandler){
        // Same field order as createPerson, preceded by personId. The handler receives the update
        // result and the updated Person.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "updatePerson", new String[]{}, new Object[]{});
        updatePersonNative(personId, email, displayName, firstName, lastName, avatar, orgId, roles, licenses, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "updatePerson", System.currentTimeMillis() - _startTime_, retVal);
    }
    public void deletePerson(String personId, CompletionHandler<PersonDeleteResult> completionHandler){
        // Deletes by person id. Only a PersonDeleteResult comes back.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "deletePerson", new String[]{}, new Object[]{});
        deletePersonNative(personId, completionHandler);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "deletePerson", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void downloadFile(String conversationId, String messageId, int contentId, String targetDirectory, @NonNull CompletionHandler<Double> progressHandler, @NonNull CompletionHandler<String> completion) {
        // Progress and completion arrive on separate handlers. Progress arrives as Double values
        // and completion as a String, and the conversationId argument fills the native spaceId
        // parameter.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "downloadFile", new String[]{}, new Object[]{});
        downloadFileNative(conversationId, messageId, contentId, targetDirectory, progressHandler, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "downloadFile", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void downloadThumbnail(String conversationId, String messageId, int contentId, @NonNull CompletionHandler<byte[]> completion) {
        // The thumbnail is delivered as a byte array through the completion handler. No target
        // directory is involved.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "downloadThumbnail", new String[]{}, new Object[]{});
        downloadThumbnailNative(conversationId, messageId, contentId, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "downloadThumbnail", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void webhooksList(int max, CompletionHandler<Pair<ListWebhooksResult, List<Webhook>>> completion) {
        // Lists up to max webhooks. The handler receives a result value and the list.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "webhooksList", new String[]{}, new Object[]{});
        webhooksListNative(max, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "webhooksList", System.currentTimeMillis() - _startTime_, retVal);
    }
    public void webhooksCreate(String name, String targetUrl, String resource, String event, String filter, String secret, CompletionHandler<Pair<CreateWebhookResult, Webhook>> completion) {
        // All six webhook fields are forwarded as Strings in the declared order. The secret is not
        // logged, because logFunctionCall receives empty arrays.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "webhooksCreate", new String[]{}, new Object[]{});
        webhooksCreateNative(name, targetUrl, resource, event, filter, secret, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "webhooksCreate", System.currentTimeMillis() - _startTime_, retVal);
    }
    public void webhooksGet(String id, CompletionHandler<Pair<GetWebhookByIdResult, Webhook>> completion) {
        // Looks up one webhook by id. The handler receives the lookup result and the Webhook.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "webhooksGet", new String[]{}, new Object[]{});
        webhooksGetNative(id, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "webhooksGet", System.currentTimeMillis() - _startTime_, retVal);
    }
    public void webhooksUpdate(String id, String name, String targetUrl, String secret, String status, CompletionHandler<Pair<UpdateWebhookByIdResult, Webhook>> completion) {
        // Only name, targetUrl, secret and status can be changed through this call. The handler
        // receives the update result and the updated Webhook.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "webhooksUpdate", new String[]{}, new Object[]{});
        webhooksUpdateNative(id, name, targetUrl, secret, status, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "webhooksUpdate", System.currentTimeMillis() - _startTime_, retVal);
    }
    public void webhooksDelete(String id, CompletionHandler<DeleteWebhookByIdResult> completion) {
        // Deletes by id. Only a DeleteWebhookByIdResult comes back.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "webhooksDelete", new String[]{}, new Object[]{});
        webhooksDeleteNative(id, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "webhooksDelete", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void reconnectMercury() {
        // No arguments and no result. The wrapper returns once reconnectMercuryNative returns.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "reconnectMercury", new String[]{}, new Object[]{});
        reconnectMercuryNative();
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "reconnectMercury", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void disconnectMercury() {
        // Counterpart of reconnectMercury, with the same check-log-forward sequence and no
        // reported outcome.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "disconnectMercury", new String[]{}, new Object[]{});
        disconnectMercuryNative();
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "disconnectMercury", System.currentTimeMillis() - _startTime_, retVal);
    }

    public void base64Encode(ResourceType resourceType, String content, CompletionHandler<Pair<SpaceApiErrorInfo, String>> completion) {
        // Asynchronous: the handler receives a Pair of SpaceApiErrorInfo and the encoded String,
        // so errors are read from the first element.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "base64Encode", new String[]{}, new Object[]{});
        base64EncodeNative(resourceType, content, completion);
        String retVal = "void";
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "base64Encode", System.currentTimeMillis() - _startTime_, retVal);
    }

    public Resource base64Decode(String encodeId) {
        // Synchronous counterpart of base64Encode. The Resource from base64DecodeNative is logged
        // and returned unchanged.
        if(m_handle == 0) {
            throw new IllegalStateException("The viewmodel IOmniusServiceBridge is destroyed");
        }
        long _startTime_ = System.currentTimeMillis();
        LogHelper.logFunctionCall("IOmniusServiceBridge", "base64Decode", new String[]{}, new Object[]{});
        Resource retVal = base64DecodeNative(encodeId);
        LogHelper.logFunctionReturn("IOmniusServiceBridge", "base64Decode", System.currentTimeMillis() - _startTime_, retVal);
        return retVal;
    }
}

/*
 * Stand-in for the SDK's native core library ("omnius-service-jni"): a Robolectric shadow that
 * implements every native method of IOmniusServiceBridge over the in-memory service in this
 * package (Core, Messaging, Calls). Registered in src/test/resources/robolectric.properties.
 */
package com.talsavex.nativecore;

import android.util.Pair;
import com.talsavex.androidsdk.CompletionHandler;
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
import com.talsavex.androidsdk.internal.IOmniusServiceBridge;
import com.talsavex.androidsdk.internal.IOmniusServiceBridgeCallback;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IOmniusServiceBridge.class)
public class ShadowOmniusServiceBridge {
    @Implementation protected void destructorNative() { Core.destructor(); }
    @Implementation protected void registerNative(IOmniusServiceBridgeCallback callbackInterface) { Core.register(callbackInterface); }
    @Implementation protected void unregisterNative() { Core.unregister(); }
    @Implementation protected String getAuthorizationUrlNative(String email) { return Core.getAuthorizationUrl(email); }
    @Implementation protected void signOutNative(CompletionHandler<Void> completionHandler) { Core.signOut(completionHandler); }
    @Implementation protected boolean isLoggedInNative() { return Core.isLoggedIn(); }
    @Implementation protected void attemptToLoginWithCachedUserNative(CompletionHandler<Void> completionHandler) { Core.attemptToLoginWithCachedUser(completionHandler); }
    @Implementation protected void loginWithAuthCodeNative(String authCode, String emailId, CompletionHandler<Void> completionHandler) { Core.loginWithAuthCode(authCode, emailId, completionHandler); }
    @Implementation protected void loginWithJWTNative(String JWT, CompletionHandler<Void> completionHandler) { Core.loginWithJWT(JWT, completionHandler); }
    @Implementation protected void addLoginTelemetryNative(Telemetry loginEvent, long startTime, long endTime) { Core.addLoginTelemetry(loginEvent, startTime, endTime); }
    @Implementation protected void setUCDomainServerUrlNative(String domain, String serverUrl) { Core.setUCDomainServerUrl(domain, serverUrl); }
    @Implementation protected void setCUCMCredentialNative(String username, String password) { Core.setCUCMCredential(username, password); }
    @Implementation protected void processSSOBrowserNavigationResultNative(UCBrowserLoginSSONavResult result, String url, String fullRequestResult) { Core.processSSOBrowserNavigationResult(result, url, fullRequestResult); }
    @Implementation protected void ucLogoutNative() { Core.ucLogout(); }
    @Implementation protected UCLoginServerConnectionStatus getUCServerConnectionStatusNative() { return Core.getUCServerConnectionStatus(); }
    @Implementation protected void ucCancelSSOLoginNative() { Core.ucCancelSSOLogin(); }
    @Implementation protected boolean isUCLoggedInNative() { return Core.isUCLoggedIn(); }
    @Implementation protected void getSearchResultNative(String searchString, CompletionHandler<List<SearchResult>> completionHandler) { Core.getSearchResult(searchString, completionHandler); }
    @Implementation protected List<Space> getCallHistoryNative() { return Calls.getCallHistory(); }
    @Implementation protected String dialNative(String number, Object localVideoView, Object remoteVideoView, Object sharingVideoView) { return Calls.dial(number, localVideoView, remoteVideoView, sharingVideoView); }
    @Implementation protected void answerCallNative(String callId, Object localVideoView, Object remoteVideoView, Object sharingVideoView, CompletionHandler<Call> callback) { Calls.answerCall(callId, localVideoView, remoteVideoView, sharingVideoView, callback); }
    @Implementation protected void setIncomingCallListenerNative(CompletionHandler<Call> callback) { Calls.setIncomingCallListener(callback); }
    @Implementation protected void setOnCallScheduleChangedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallScheduleChangedListener(callId, callback); }
    @Implementation protected void setDeviceChangedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setDeviceChangedListener(callId, callback); }
    @Implementation protected void setOnCallRingingListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallRingingListener(callId, callback); }
    @Implementation protected void setOnCallConnectedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallConnectedListener(callId, callback); }
    @Implementation protected void setOnCallDisconnectedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallDisconnectedListener(callId, callback); }
    @Implementation protected void setOnCallTerminatedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallTerminatedListener(callId, callback); }
    @Implementation protected void setOnCallFailedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallFailedListener(callId, callback); }
    @Implementation protected void setOnCallInfoChangedListenerNative(String callId, CompletionHandler<Call> callback) { Calls.setOnCallInfoChangedListener(callId, callback); }
    @Implementation protected void setOnSpaceEventWithPayloadListenerNative(CompletionHandler<Pair<SpaceEvent, List<Object>>> callback) { Messaging.setOnSpaceEventWithPayloadListener(callback); }
    @Implementation protected void setMembershipEventWithPayloadListenerNative(CompletionHandler<Pair<MembershipEvent, List<Object>>> callback) { Messaging.setMembershipEventWithPayloadListener(callback); }
    @Implementation protected void setSendingVideoNative(String callId, boolean isSending) { Calls.setSendingVideo(callId, isSending); }
    @Implementation protected void setSendingAudioNative(String callId, boolean isSending) { Calls.setSendingAudio(callId, isSending); }
    @Implementation protected void setSendingSharingNative(String callId, boolean isSending, String sourceId) { Calls.setSendingSharing(callId, isSending, sourceId); }
    @Implementation protected void setReceivingVideoNative(String callId, boolean isReceiving) { Calls.setReceivingVideo(callId, isReceiving); }
    @Implementation protected void setReceivingAudioNative(String callId, boolean isReceiving) { Calls.setReceivingAudio(callId, isReceiving); }
    @Implementation protected void setReceivingSharingNative(String callId, boolean isReceiving) { Calls.setReceivingSharing(callId, isReceiving); }
    @Implementation protected void setVideoMaxTxFPSNative(int fps) { Calls.setVideoMaxTxFPS(fps); }
    @Implementation protected void setDefaultCameraModeNative(int mode) { Calls.setDefaultCameraMode(mode); }
    @Implementation protected void setShareMaxCaptureFPSNative(String callId, int fps) { Calls.setShareMaxCaptureFPS(callId, fps); }
    @Implementation protected void setVideoEnableDecoderMosaicNative(boolean enable) { Calls.setVideoEnableDecoderMosaic(enable); }
    @Implementation protected void setMessageEventWithPayloadListenerNative(CompletionHandler<Pair<MessageEvent, List<Object>>> callback) { Messaging.setMessageEventWithPayloadListener(callback); }
    @Implementation protected void removeVideoViewsNative(Object localView, Object remoteView, Object sharingView) { Calls.removeVideoViews(localView, remoteView, sharingView); }
    @Implementation protected void setVideoRenderViewsNative(String callId, Object localVideoView, Object remoteVideoView) { Calls.setVideoRenderViews(callId, localVideoView, remoteVideoView); }
    @Implementation protected void setSharingRenderViewNative(String callId, Object view) { Calls.setSharingRenderView(callId, view); }
    @Implementation protected void setRemoteVideoRenderModeNative(String callId, VideoRenderMode mode) { Calls.setRemoteVideoRenderMode(callId, mode); }
    @Implementation protected void swapCameraNative(String callId) { Calls.swapCamera(callId); }
    @Implementation protected void joinCallNative(String callId, boolean isAudioOnly, CompletionHandler<Call> callback) { Calls.joinCall(callId, isAudioOnly, callback); }
    @Implementation protected void startShareNative(String callId, String sourceId) { Calls.startShare(callId, sourceId); }
    @Implementation protected void stopShareNative(String callId) { Calls.stopShare(callId); }
    @Implementation protected void declineCallNative(String callId, boolean userInitiated) { Calls.declineCall(callId, userInitiated); }
    @Implementation protected void endCallNative(String callId) { Calls.endCall(callId); }
    @Implementation protected void endActiveCallNative() { Calls.endActiveCall(); }
    @Implementation protected void holdCallNative(String callId, boolean isHold) { Calls.holdCall(callId, isHold); }
    @Implementation protected boolean isOnHoldNative(String callId) { return Calls.isOnHold(callId); }
    @Implementation protected String getCallIdByNotificationIdNative(String id, NotificationCallType notificationCallType) { return Calls.getCallIdByNotificationId(id, notificationCallType); }
    @Implementation protected Call getCallNative(String callId) { return Calls.getCall(callId); }
    @Implementation protected void listSpacesNative(String teamId, Integer maxConversations, ConversationType type, ConversationSortType sortBy, CompletionHandler<List<Space>> completionHandler) { Messaging.listSpaces(teamId, maxConversations, type, sortBy, completionHandler); }
    @Implementation protected void listWithActiveCallsNative(CompletionHandler<List<Space>> completionHandler) { Messaging.listWithActiveCalls(completionHandler); }
    @Implementation protected void listReadStatusNative(int max, CompletionHandler<List<SpaceReadStatus>> completionHandler) { Messaging.listReadStatus(max, completionHandler); }
    @Implementation protected void getReadStatusNative(String spaceId, CompletionHandler<SpaceReadStatus> completionHandler) { Messaging.getReadStatus(spaceId, completionHandler); }
    @Implementation protected void getSpaceNative(String requestedFor, CompletionHandler<Space> completionHandler) { Messaging.getSpace(requestedFor, completionHandler); }
    @Implementation protected void updateSpaceTitleNative(String spaceId, String title, CompletionHandler<Pair<UpdateSpaceTitleResult, Space>> completionHandler) { Messaging.updateSpaceTitle(spaceId, title, completionHandler); }
    @Implementation protected void createSpaceNative(String teamId, String title, CompletionHandler<Space> completionHandler) { Messaging.createSpace(teamId, title, completionHandler); }
    @Implementation protected void deleteSpaceNative(String spaceId, CompletionHandler<DeleteSpaceResult> completionHandler) { Messaging.deleteSpace(spaceId, completionHandler); }
    @Implementation protected List<Team> listTeamsNative(int maxTeams) { return Core.listTeams(maxTeams); }
    @Implementation protected void createTeamNative(String title, CompletionHandler<Pair<TeamCreateResult, Team>> completionHandler) { Core.createTeam(title, completionHandler); }
    @Implementation protected void getTeamWithIdNative(String teamId, CompletionHandler<Pair<TeamGetResult, Team>> teamHandler) { Core.getTeamWithId(teamId, teamHandler); }
    @Implementation protected void updateTeamWithIdNative(String teamId, String newTeamName, CompletionHandler<Pair<TeamUpdateResult, Team>> teamHandler) { Core.updateTeamWithId(teamId, newTeamName, teamHandler); }
    @Implementation protected void deleteTeamWithIdNative(String teamId, CompletionHandler<TeamArchiveResult> teamHandler) { Core.deleteTeamWithId(teamId, teamHandler); }
    @Implementation protected void getMeetingInfoNative(String spaceId, CompletionHandler<SpaceMeetingInfo> completionHandler) { Messaging.getMeetingInfo(spaceId, completionHandler); }
    @Implementation protected void postMessageNative(String spaceId, MessageText content, String parentId, List<Mention> mentions, List<Pair<LocalFile, Pair<byte[], byte[]>>> localFiles, CompletionHandler<Pair<MessageResult, Message>> completionHandler) { Messaging.postMessage(spaceId, content, parentId, mentions, localFiles, completionHandler); }
    @Implementation protected void listMessagesNative(String spaceId, int max, String beforeMessageId, Long beforeDate, List<Mention> mentions, CompletionHandler<Pair<ListMessagesResult, List<Message>>> completionHandler) { Messaging.listMessages(spaceId, max, beforeMessageId, beforeDate, mentions, completionHandler); }
    @Implementation protected void getMessageNative(String messageId, CompletionHandler<Pair<GetMessageResult, Message>> completionHandler) { Messaging.getMessage(messageId, completionHandler); }
    @Implementation protected void markMessageAsReadNative(String spaceId, String messageId, CompletionHandler<MarkMessageReadResult> completionHandler) { Messaging.markMessageAsRead(spaceId, messageId, completionHandler); }
    @Implementation protected void editMessageNative(MessageText message, String spaceId, String parentId, List<Mention> mentions, CompletionHandler<Pair<MessageResult, Message>> completionHandler) { Messaging.editMessage(message, spaceId, parentId, mentions, completionHandler); }
    @Implementation protected void deleteMessageNative(String messageId, CompletionHandler<DeleteMessageResult> completionHandler) { Messaging.deleteMessage(messageId, completionHandler); }
    @Implementation protected void muteAllAudioNative(String callId, boolean mute) { Calls.muteAllAudio(callId, mute); }
    @Implementation protected void muteParticipantNative(String callId, String participantId, boolean mute) { Calls.muteParticipant(callId, participantId, mute); }
    @Implementation protected List<CallMembership> getCallMembershipsNative(String callId) { return Calls.getCallMemberships(callId); }
    @Implementation protected void listMembershipsNative(String spaceId, String memberId, String memberEmail, Integer maxMemberships, CompletionHandler<Pair<ListMembershipResult, List<Membership>>> completionHandler) { Messaging.listMemberships(spaceId, memberId, memberEmail, maxMemberships, completionHandler); }
    @Implementation protected void getMembershipNative(String membershipId, CompletionHandler<Pair<GetMembershipByIdResult, Membership>> completionHandler) { Messaging.getMembership(membershipId, completionHandler); }
    @Implementation protected void getMeNative(CompletionHandler<Pair<PersonGetResult, Person>> completionHandler) { Core.getMe(completionHandler); }
    @Implementation protected void startAssociatedCallNative(String callId, String newDialNumber, CallAssociationType associatedType, boolean isAdhoTypeAudioCall, CompletionHandler<Call> callback) { Calls.startAssociatedCall(callId, newDialNumber, associatedType, isAdhoTypeAudioCall, callback); }
    @Implementation protected void transferCallNative(String currentCallId, String destinationCallId) { Calls.transferCall(currentCallId, destinationCallId); }
    @Implementation protected void mergeCallsNative(String destinationCallId1, String destinationCallId2) { Calls.mergeCalls(destinationCallId1, destinationCallId2); }
    @Implementation protected List<MeetingInfo> getSchedulesNative(String callId) { return Calls.getSchedules(callId); }
    @Implementation protected String sendDTMFNative(String callID, String key) { return Calls.sendDTMF(callID, key); }
    @Implementation protected void enableBNRNative(String callId, boolean enabled) { Calls.enableBNR(callId, enabled); }
    @Implementation protected boolean isBNREnabledNative(String callId) { return Calls.isBNREnabled(callId); }
    @Implementation protected boolean setBNRProfileModeNative(String callId, int mode) { return Calls.setBNRProfileMode(callId, mode); }
    @Implementation protected int getBNRProfileModeNative(String callId) { return Calls.getBNRProfileMode(callId); }
    @Implementation protected void startPreviewNative(Object videoRenderer) { Calls.startPreview(videoRenderer); }
    @Implementation protected void stopPreviewNative(Object videoRenderer) { Calls.stopPreview(videoRenderer); }
    @Implementation protected void setHardwareAccelerationEnabledNative(boolean enable) { Calls.setHardwareAccelerationEnabled(enable); }
    @Implementation protected void setVideoMaxRxBandwidthNative(int bandwidth) { Calls.setVideoMaxRxBandwidth(bandwidth); }
    @Implementation protected void setVideoMaxTxBandwidthNative(int bandwidth) { Calls.setVideoMaxTxBandwidth(bandwidth); }
    @Implementation protected void setSharingMaxRxBandwidthNative(int bandwidth) { Calls.setSharingMaxRxBandwidth(bandwidth); }
    @Implementation protected void setAudioMaxRxBandwidthNative(int bandwidth) { Calls.setAudioMaxRxBandwidth(bandwidth); }
    @Implementation protected void sendFeedbackNative(int rating, String feedbackString) { Calls.sendFeedback(rating, feedbackString); }
    @Implementation protected void updateMembershipWithNative(String membershipId, boolean isModerator, CompletionHandler<Pair<MembershipUpdateResult, Membership>> completionHandler) { Messaging.updateMembershipWith(membershipId, isModerator, completionHandler); }
    @Implementation protected void createMembershipWithIdNative(String spaceId, String personId, boolean isModerator, CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> completionHandler) { Messaging.createMembershipWithId(spaceId, personId, isModerator, completionHandler); }
    @Implementation protected void createMembershipWithEmailIdNative(String roomId, String emailId, boolean isModerator, CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> completionHandler) { Messaging.createMembershipWithEmailId(roomId, emailId, isModerator, completionHandler); }
    @Implementation protected void getPersonWithIdNative(String personId, CompletionHandler<Pair<PersonGetResult, Person>> completionHandler) { Core.getPersonWithId(personId, completionHandler); }
    @Implementation protected void listMembershipsInNative(String teamId, int maxTeamMemberships, CompletionHandler<Pair<ListTeamMembershipResult, List<TeamMembership>>> completionHandler) { Messaging.listMembershipsIn(teamId, maxTeamMemberships, completionHandler); }
    @Implementation protected void getTeamMembershipNative(String membershipId, CompletionHandler<Pair<GetTeamMembershipResult, TeamMembership>> completionHandler) { Messaging.getTeamMembership(membershipId, completionHandler); }
    @Implementation protected void deleteTeamMembershipNative(String membershipId, CompletionHandler<DeleteTeamMembershipResult> completionHandler) { Messaging.deleteTeamMembership(membershipId, completionHandler); }
    @Implementation protected void deleteMembershipNative(String membershipId, CompletionHandler<MembershipDeleteResult> completionHandler) { Messaging.deleteMembership(membershipId, completionHandler); }
    @Implementation protected void updateTeamMembershipWithNative(String membershipId, boolean isModerator, CompletionHandler<Pair<UpdateTeamMembershipResult, TeamMembership>> completionHandler) { Messaging.updateTeamMembershipWith(membershipId, isModerator, completionHandler); }
    @Implementation protected void createTeamMembershipWithIdNative(String teamId, String personId, boolean isModerator, CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler) { Messaging.createTeamMembershipWithId(teamId, personId, isModerator, completionHandler); }
    @Implementation protected void createTeamMembershipWithEmailIdNative(String teamId, String emailId, boolean isModerator, CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> completionHandler) { Messaging.createTeamMembershipWithEmailId(teamId, emailId, isModerator, completionHandler); }
    @Implementation protected void listPersonsNative(String email, String displayName, String id, String orgId, int max, CompletionHandler<Pair<ListPersonsResult, List<Person>>> completionHandler) { Core.listPersons(email, displayName, id, orgId, max, completionHandler); }
    @Implementation protected void createPersonNative(String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonCreateResult, Person>> completionHandler) { Core.createPerson(email, displayName, firstName, lastName, avatar, orgId, roles, licenses, completionHandler); }
    @Implementation protected void updatePersonNative(String personId, String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonUpdateResult, Person>> completionHandler) { Core.updatePerson(personId, email, displayName, firstName, lastName, avatar, orgId, roles, licenses, completionHandler); }
    @Implementation protected void deletePersonNative(String personId, CompletionHandler<PersonDeleteResult> completionHandler) { Core.deletePerson(personId, completionHandler); }
    @Implementation protected void listMembershipsWithReadStatusNative(String id, CompletionHandler<Pair<ListMembershipsReadStatusResult, List<MembershipReadStatus>>> completionHandler) { Messaging.listMembershipsWithReadStatus(id, completionHandler); }
    @Implementation protected void downloadFileNative(String spaceId, String messageId, int contentId, String targetDirectory, CompletionHandler<Double> progressHandler, CompletionHandler<String> completionHandler) { Messaging.downloadFile(spaceId, messageId, contentId, targetDirectory, progressHandler, completionHandler); }
    @Implementation protected void downloadThumbnailNative(String spaceId, String messageId, int contentId, CompletionHandler<byte[]> completionHandler) { Messaging.downloadThumbnail(spaceId, messageId, contentId, completionHandler); }
    @Implementation protected void webhooksListNative(int max, CompletionHandler<Pair<ListWebhooksResult, List<Webhook>>> completionHandler) { Core.webhooksList(max, completionHandler); }
    @Implementation protected void webhooksCreateNative(String name, String targetUrl, String resource, String event, String filter, String secret, CompletionHandler<Pair<CreateWebhookResult, Webhook>> completionHandler) { Core.webhooksCreate(name, targetUrl, resource, event, filter, secret, completionHandler); }
    @Implementation protected void webhooksGetNative(String id, CompletionHandler<Pair<GetWebhookByIdResult, Webhook>> completionHandler) { Core.webhooksGet(id, completionHandler); }
    @Implementation protected void webhooksUpdateNative(String id, String name, String targetUrl, String secret, String status, CompletionHandler<Pair<UpdateWebhookByIdResult, Webhook>> completionHandler) { Core.webhooksUpdate(id, name, targetUrl, secret, status, completionHandler); }
    @Implementation protected void webhooksDeleteNative(String id, CompletionHandler<DeleteWebhookByIdResult> completionHandler) { Core.webhooksDelete(id, completionHandler); }
    @Implementation protected void reconnectMercuryNative() { Core.reconnectMercury(); }
    @Implementation protected void disconnectMercuryNative() { Core.disconnectMercury(); }
    @Implementation protected void base64EncodeNative(ResourceType type, String resource, CompletionHandler<Pair<SpaceApiErrorInfo, String>> completionHandler) { Core.base64Encode(type, resource, completionHandler); }
    @Implementation protected Resource base64DecodeNative(String encodeId) { return Core.base64Decode(encodeId); }
}

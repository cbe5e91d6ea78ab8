/*
 * Stand-in for the native core's messaging service: spaces, memberships, team memberships,
 * messages (with their file bytes), read status and the space/membership/message events, kept in
 * memory for the process. remotePost and remoteJoin play another person for tests and the example.
 */
package com.talsavex.nativecore;

import static com.talsavex.nativecore.Core.empty;
import static com.talsavex.nativecore.Core.fail;
import static com.talsavex.nativecore.Core.reply;

import android.util.Pair;

import com.daltadex.scf.commonhead.models.ConversationSortType;
import com.daltadex.scf.commonhead.models.ConversationType;
import com.daltadex.scf.commonhead.models.CreateSpaceMembershipResult;
import com.daltadex.scf.commonhead.models.CreateTeamMembershipResult;
import com.daltadex.scf.commonhead.models.DeleteMessageResult;
import com.daltadex.scf.commonhead.models.DeleteSpaceResult;
import com.daltadex.scf.commonhead.models.DeleteTeamMembershipResult;
import com.daltadex.scf.commonhead.models.GetMembershipByIdResult;
import com.daltadex.scf.commonhead.models.GetMessageResult;
import com.daltadex.scf.commonhead.models.GetTeamMembershipResult;
import com.daltadex.scf.commonhead.models.ListMembershipResult;
import com.daltadex.scf.commonhead.models.ListMembershipsReadStatusResult;
import com.daltadex.scf.commonhead.models.ListMessagesResult;
import com.daltadex.scf.commonhead.models.ListTeamMembershipResult;
import com.daltadex.scf.commonhead.models.LocalFile;
import com.daltadex.scf.commonhead.models.MarkMessageReadResult;
import com.daltadex.scf.commonhead.models.Membership;
import com.daltadex.scf.commonhead.models.MembershipDeleteResult;
import com.daltadex.scf.commonhead.models.MembershipEvent;
import com.daltadex.scf.commonhead.models.MembershipReadStatus;
import com.daltadex.scf.commonhead.models.MembershipUpdateResult;
import com.daltadex.scf.commonhead.models.Mention;
import com.daltadex.scf.commonhead.models.MentionType;
import com.daltadex.scf.commonhead.models.Message;
import com.daltadex.scf.commonhead.models.MessageEvent;
import com.daltadex.scf.commonhead.models.MessageResult;
import com.daltadex.scf.commonhead.models.MessageText;
import com.daltadex.scf.commonhead.models.Person;
import com.daltadex.scf.commonhead.models.RemoteFile;
import com.daltadex.scf.commonhead.models.Space;
import com.daltadex.scf.commonhead.models.SpaceEvent;
import com.daltadex.scf.commonhead.models.SpaceMeetingInfo;
import com.daltadex.scf.commonhead.models.SpaceReadStatus;
import com.daltadex.scf.commonhead.models.TeamMembership;
import com.daltadex.scf.commonhead.models.UpdateSpaceTitleResult;
import com.daltadex.scf.commonhead.models.UpdateTeamMembershipResult;
import com.talsavex.androidsdk.CompletionHandler;
import com.talsavex.androidsdk.internal.ResultImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Messaging {
    private static final int CHUNK = 16 * 1024;
    private static final Map<String, Space> spaces = new LinkedHashMap<>();
    private static final Map<String, Membership> memberships = new LinkedHashMap<>();
    /** Read status of each space membership, by membership id. */
    private static final Map<String, MembershipReadStatus> seen = new LinkedHashMap<>();
    private static final Map<String, TeamMembership> teamMemberships = new LinkedHashMap<>();
    /** Messages in posting order. */
    private static final Map<String, Message> messages = new LinkedHashMap<>();
    /** Per message, per attachment: (thumbnail bytes, file bytes). */
    private static final Map<String, List<Pair<byte[], byte[]>>> fileBytes = new LinkedHashMap<>();
    private static CompletionHandler<Pair<SpaceEvent, List<Object>>> spaceListener;
    private static CompletionHandler<Pair<MembershipEvent, List<Object>>> membershipListener;
    private static CompletionHandler<Pair<MessageEvent, List<Object>>> messageListener;
    private static long lastTime;

    static void reset() {
        spaces.clear();
        memberships.clear();
        seen.clear();
        teamMemberships.clear();
        messages.clear();
        fileBytes.clear();
        spaceListener = null;
        membershipListener = null;
        messageListener = null;
    }

    // region remote side, for tests and the example
    /** Posts a text message into the space as {@code from}, who must be a member; fires MessageReceived. */
    public static Message remotePost(String spaceId, Person from, String text) {
        Space space = spaces.get(spaceId);
        if (space == null || membership(spaceId, from.personId) == null) {
            throw new IllegalArgumentException(from.displayName + " is not in space " + spaceId);
        }
        MessageText body = new MessageText();
        body.plain = text;
        return post(from, space, null, body, null, new ArrayList<>(), null).second;
    }

    /** Adds {@code who} to the space (not as moderator) and fires MembershipEvent.Create with who as actor. */
    public static void remoteJoin(String spaceId, Person who) {
        Space space = spaces.get(spaceId);
        if (space == null) {
            throw new IllegalArgumentException("No space " + spaceId);
        }
        if (membership(spaceId, who.personId) == null) {
            addMember(space, who, false, who.personId);
        }
    }
    // endregion

    // region helpers, also used by Core and Calls
    static List<Space> spaces() {
        return new ArrayList<>(spaces.values());
    }

    static Space space(String spaceId) {
        return spaceId == null ? null : spaces.get(spaceId);
    }

    /** The direct space between me and {@code other}, created (with both memberships) if none exists. */
    static Space directSpace(Person other) {
        String me = Core.me().personId;
        for (Space s : spaces.values()) {
            if (s.conversationType == ConversationType.direct && membership(s.spaceId, me) != null
                    && membership(s.spaceId, other.personId) != null) {
                return s;
            }
        }
        Space s = newSpace(other.displayName, "", ConversationType.direct);
        addMember(s, other, false, me);
        return s;
    }

    /** Announces a space event, e.g. SpaceCallStarted/SpaceCallEnded from Calls; payload [space, actorId]. */
    static void announceSpace(SpaceEvent event, Space space, String actorId) {
        announce(spaceListener, event, space, actorId);
    }

    private static <E> void announce(CompletionHandler<Pair<E, List<Object>>> listener, E event, Object... payload) {
        if (listener != null) {
            listener.onComplete(ResultImpl.success(new Pair<>(event, Arrays.asList(payload))));
        }
    }

    private static long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String emailOf(Person p) {
        return p.emails == null || p.emails.isEmpty() ? "" : p.emails.get(0).address;
    }

    private static Membership membership(String spaceId, String personId) {
        for (Membership m : memberships.values()) {
            if (m.spaceId.equals(spaceId) && m.personId.equals(personId)) {
                return m;
            }
        }
        return null;
    }

    private static boolean mine(String spaceId) {
        return membership(spaceId, Core.me().personId) != null;
    }

    private static Space newSpace(String title, String teamId, ConversationType type) {
        Space s = new Space();
        s.spaceId = Core.newId();
        s.title = title;
        s.teamId = teamId;
        s.conversationType = type;
        s.created = now();
        s.lastActivityTimestamp = s.created;
        s.sipAddress = s.spaceId + "@sip.invalid";
        spaces.put(s.spaceId, s);
        String me = Core.me().personId;
        announce(spaceListener, SpaceEvent.Create, s, me);
        addMember(s, Core.me(), type == ConversationType.group, me);
        return s;
    }

    private static Membership addMember(Space s, Person p, boolean moderator, String actorId) {
        Membership m = new Membership();
        m.membershipId = Core.newId();
        m.spaceId = s.spaceId;
        m.personId = p.personId;
        m.emailAddress = emailOf(p);
        m.isModerator = moderator;
        m.createdDate = now();
        m.personDisplayName = p.displayName;
        m.personOrgId = p.orgId;
        m.personFirstName = p.firstName;
        m.personLastName = p.lastName;
        memberships.put(m.membershipId, m);
        MembershipReadStatus status = new MembershipReadStatus();
        status.member = m;
        seen.put(m.membershipId, status);
        announce(membershipListener, MembershipEvent.Create, m, actorId);
        return m;
    }

    private static void removeMember(Membership m, String actorId) {
        memberships.remove(m.membershipId);
        seen.remove(m.membershipId);
        announce(membershipListener, MembershipEvent.Delete, m, actorId);
    }
    // endregion

    // region event listeners: each call replaces the earlier listener of its kind
    static void setOnSpaceEventWithPayloadListener(CompletionHandler<Pair<SpaceEvent, List<Object>>> callback) {
        spaceListener = callback;
    }

    static void setMembershipEventWithPayloadListener(CompletionHandler<Pair<MembershipEvent, List<Object>>> callback) {
        membershipListener = callback;
    }

    static void setMessageEventWithPayloadListener(CompletionHandler<Pair<MessageEvent, List<Object>>> callback) {
        messageListener = callback;
    }
    // endregion

    // region spaces: the ones I am a member of
    static void listSpaces(String teamId, Integer max, ConversationType type, ConversationSortType sortBy, CompletionHandler<List<Space>> handler) {
        if (!empty(teamId) && !Core.teamExists(teamId)) {
            fail(handler, "TeamNotFound");
            return;
        }
        List<Space> list = new ArrayList<>();
        for (Space s : spaces.values()) {
            if (mine(s.spaceId) && (empty(teamId) || teamId.equals(s.teamId))
                    && (type == null || type == ConversationType.none || type == s.conversationType)) {
                list.add(s);
            }
        }
        if (sortBy == ConversationSortType.byId) {
            list.sort(Comparator.comparing(s -> s.spaceId));
        } else if (sortBy == ConversationSortType.created) {
            list.sort((a, b) -> Long.compare(b.created, a.created));
        } else if (sortBy == ConversationSortType.lastactivity) {
            list.sort((a, b) -> Long.compare(b.lastActivityTimestamp, a.lastActivityTimestamp));
        }
        reply(handler, max == null || max <= 0 || list.size() <= max ? list : new ArrayList<>(list.subList(0, max)));
    }

    static void listWithActiveCalls(CompletionHandler<List<Space>> handler) {
        Set<String> active = Calls.activeSpaceIds();
        List<Space> list = new ArrayList<>();
        for (Space s : spaces.values()) {
            if (active.contains(s.spaceId) && mine(s.spaceId)) {
                list.add(s);
            }
        }
        reply(handler, list);
    }

    private static SpaceReadStatus readStatus(Space s) {
        SpaceReadStatus r = new SpaceReadStatus();
        r.spaceId = s.spaceId;
        r.type = s.conversationType;
        r.lastActivityDate = s.lastActivityTimestamp;
        r.lastSeenActivityDate = seen.get(membership(s.spaceId, Core.me().personId).membershipId).lastSeenDate;
        return r;
    }

    static void listReadStatus(int max, CompletionHandler<List<SpaceReadStatus>> handler) {
        List<SpaceReadStatus> list = new ArrayList<>();
        for (Space s : spaces.values()) {
            if (mine(s.spaceId)) {
                list.add(readStatus(s));
            }
        }
        list.sort((a, b) -> Long.compare(b.lastActivityDate, a.lastActivityDate));
        reply(handler, max <= 0 || list.size() <= max ? list : new ArrayList<>(list.subList(0, max)));
    }

    static void getReadStatus(String spaceId, CompletionHandler<SpaceReadStatus> handler) {
        Space s = space(spaceId);
        reply(handler, s != null && mine(spaceId) ? readStatus(s) : null);
    }

    static void getSpace(String spaceId, CompletionHandler<Space> handler) {
        reply(handler, space(spaceId));
    }

    static void updateSpaceTitle(String spaceId, String title, CompletionHandler<Pair<UpdateSpaceTitleResult, Space>> handler) {
        Space s = space(spaceId);
        if (s == null) {
            reply(handler, new Pair<>(UpdateSpaceTitleResult.InvalidSpaceId, new Space()));
        } else if (empty(title)) {
            reply(handler, new Pair<>(UpdateSpaceTitleResult.TitleCannotBeEmpty, s));
        } else {
            s.title = title;
            s.lastActivityTimestamp = now();
            announce(spaceListener, SpaceEvent.Update, s, Core.me().personId);
            reply(handler, new Pair<>(UpdateSpaceTitleResult.NoError, s));
        }
    }

    /** A group space with me as moderator; null (the client's "No space created.") on an empty title or unknown team. */
    static void createSpace(String teamId, String title, CompletionHandler<Space> handler) {
        if (empty(title) || (!empty(teamId) && !Core.teamExists(teamId))) {
            reply(handler, null);
            return;
        }
        reply(handler, newSpace(title, empty(teamId) ? "" : teamId, ConversationType.group));
    }

    static void deleteSpace(String spaceId, CompletionHandler<DeleteSpaceResult> handler) {
        if (spaces.remove(spaceId) == null) {
            reply(handler, DeleteSpaceResult.InvalidSpaceId);
            return;
        }
        for (Membership m : new ArrayList<>(memberships.values())) {
            if (m.spaceId.equals(spaceId)) {
                removeMember(m, Core.me().personId);
            }
        }
        for (Message m : new ArrayList<>(messages.values())) {
            if (m.spaceId.equals(spaceId)) {
                messages.remove(m.messageId);
                fileBytes.remove(m.messageId);
            }
        }
        reply(handler, DeleteSpaceResult.NoError);
    }

    static void getMeetingInfo(String spaceId, CompletionHandler<SpaceMeetingInfo> handler) {
        Space s = space(spaceId);
        if (s == null) {
            fail(handler, "InvalidSpaceId");
            return;
        }
        SpaceMeetingInfo info = new SpaceMeetingInfo();
        info.spaceId = s.spaceId;
        info.meetingLink = "https://meet.invalid/" + s.spaceId;
        info.sipAddress = s.sipAddress;
        info.meetingNumber = String.valueOf(Math.abs((long) s.spaceId.hashCode()));
        reply(handler, info);
    }
    // endregion

    // region messages
    /** Target is a space id, a person id or an email (a direct space is found or made). */
    static void postMessage(String target, MessageText content, String parentId, List<Mention> mentions, List<Pair<LocalFile, Pair<byte[], byte[]>>> localFiles, CompletionHandler<Pair<MessageResult, Message>> handler) {
        Space space = space(target);
        Person to = null;
        if (space == null) {
            to = target.contains("@") ? Core.personByEmail(target) : Core.person(target);
        } else if (!mine(space.spaceId)) {
            space = null;
        }
        reply(handler, post(Core.me(), space, to, content, parentId, mentions, localFiles));
    }

    private static Pair<MessageResult, Message> post(Person from, Space space, Person to, MessageText text, String parentId, List<Mention> mentions, List<Pair<LocalFile, Pair<byte[], byte[]>>> files) {
        List<Pair<LocalFile, Pair<byte[], byte[]>>> parts = files == null ? new ArrayList<>() : files;
        mentions = mentions == null ? new ArrayList<>() : mentions;
        if (space == null && to == null) {
            return new Pair<>(MessageResult.UnknownConversation, new Message());
        }
        if (empty(text.plain) && empty(text.html) && empty(text.markdown) && parts.isEmpty()) {
            return new Pair<>(MessageResult.EmptyMessage, new Message());
        }
        for (Mention mention : mentions) {
            if (mention.type == MentionType.ContactMention && Core.person(mention.contactId) == null) {
                return new Pair<>(MessageResult.MentionedUserDoesNotExist, new Message());
            }
        }
        for (Pair<LocalFile, Pair<byte[], byte[]>> part : parts) {
            if (part.second == null || (part.second.first == null && part.second.second == null)) {
                return new Pair<>(MessageResult.NoFileData, new Message());
            }
        }
        if (space == null) {
            space = directSpace(to);
        }
        Message parent = empty(parentId) ? null : messages.get(parentId);
        if (!empty(parentId) && (parent == null || !parent.spaceId.equals(space.spaceId))) {
            return new Pair<>(MessageResult.UnknownError, new Message());
        }
        Message m = new Message();
        m.messageId = Core.newId();
        m.spaceId = space.spaceId;
        m.conversationType = space.conversationType;
        m.messageBody = text;
        m.created = now();
        m.updated = m.created;
        setMentions(m, mentions);
        m.parentId = empty(parentId) ? "" : parentId;
        m.isReply = parent != null;
        m.isContentDecrypted = true;
        m.personId = from.personId;
        m.personEmail = emailOf(from);
        m.personDisplayName = from.displayName;
        if (to != null) {
            m.toPersonId = to.personId;
            m.toPersonEmail = emailOf(to);
        }
        List<RemoteFile> attachments = new ArrayList<>();
        List<Pair<byte[], byte[]>> stored = new ArrayList<>();
        boolean thumbnails = false;
        for (int i = 0; i < parts.size(); i++) {
            LocalFile lf = parts.get(i).first;
            Pair<byte[], byte[]> bytes = parts.get(i).second;
            RemoteFile f = new RemoteFile();
            f.displayName = lf.displayName;
            f.mimeType = lf.mimeType;
            f.url = "https://files.invalid/" + m.messageId + "/" + i;
            f.size = bytes.second != null ? bytes.second.length : lf.fullImageSize;
            f.thumbnailWidth = lf.thumbnailWidth;
            f.thumbnailHeight = lf.thumbnailHeight;
            f.thumbnailMimeType = lf.thumbnailMimeType;
            f.thumbnailUrl = bytes.first != null ? f.url + "/thumbnail" : "";
            f.messageId = m.messageId;
            f.conversationId = space.spaceId;
            f.contentIndex = i;
            attachments.add(f);
            stored.add(bytes);
            thumbnails |= bytes.first != null;
        }
        m.attachments = attachments;
        messages.put(m.messageId, m);
        fileBytes.put(m.messageId, stored);
        space.lastActivityTimestamp = m.created;
        MembershipReadStatus status = seen.get(membership(space.spaceId, from.personId).membershipId);
        status.lastSeenId = m.messageId;
        status.lastSeenDate = m.created;
        announce(messageListener, MessageEvent.MessageReceived, m, from.personId);
        if (thumbnails) {
            announce(messageListener, MessageEvent.MessageThumbnailUpdated, m, from.personId);
        }
        return new Pair<>(MessageResult.NoError, m);
    }

    private static void setMentions(Message m, List<Mention> mentions) {
        m.mentions = mentions == null ? new ArrayList<>() : new ArrayList<>(mentions);
        m.isAllMentioned = false;
        m.isSelfMentioned = false;
        for (Mention mention : m.mentions) {
            m.isAllMentioned |= mention.type == MentionType.GroupAllMention;
            m.isSelfMentioned |= mention.type == MentionType.ContactMention && mention.contactId.equals(Core.me().personId);
        }
        m.isSelfMentioned |= m.isAllMentioned;
    }

    /** Newest first; beforeMessageId/beforeDate page back; mentions keep messages with any of them. */
    static void listMessages(String spaceId, int max, String beforeMessageId, Long beforeDate, List<Mention> mentions, CompletionHandler<Pair<ListMessagesResult, List<Message>>> handler) {
        if (space(spaceId) == null) {
            reply(handler, new Pair<>(ListMessagesResult.InvalidSpaceId, new ArrayList<>()));
            return;
        }
        Message before = empty(beforeMessageId) ? null : messages.get(beforeMessageId);
        if (!empty(beforeMessageId) && (before == null || !before.spaceId.equals(spaceId))) {
            reply(handler, new Pair<>(ListMessagesResult.InternalError, new ArrayList<>()));
            return;
        }
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m == before) {
                break;
            }
            if (m.spaceId.equals(spaceId) && (beforeDate == null || m.created < beforeDate) && mentions(m, mentions)) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        reply(handler, new Pair<>(ListMessagesResult.NoError, max <= 0 || list.size() <= max ? list : new ArrayList<>(list.subList(0, max))));
    }

    private static boolean mentions(Message m, List<Mention> wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Mention w : wanted) {
            for (Mention have : m.mentions) {
                if (w.type == have.type && (w.type == MentionType.GroupAllMention || w.contactId.equals(have.contactId))) {
                    return true;
                }
            }
        }
        return false;
    }

    static void getMessage(String messageId, CompletionHandler<Pair<GetMessageResult, Message>> handler) {
        Message m = messages.get(messageId);
        reply(handler, m == null ? new Pair<>(GetMessageResult.InvalidMessageId, new Message()) : new Pair<>(GetMessageResult.NoError, m));
    }

    /** Moves my read marker to the message (the space's latest one when messageId is null); fires MessageSeen. */
    static void markMessageAsRead(String spaceId, String messageId, CompletionHandler<MarkMessageReadResult> handler) {
        Membership mine = space(spaceId) == null ? null : membership(spaceId, Core.me().personId);
        if (mine == null) {
            reply(handler, MarkMessageReadResult.InvalidSpaceId);
            return;
        }
        Message m = null;
        if (messageId == null) {
            for (Message each : messages.values()) {
                if (each.spaceId.equals(spaceId)) {
                    m = each;
                }
            }
            if (m == null) {
                reply(handler, MarkMessageReadResult.NoError);
                return;
            }
        } else {
            m = messages.get(messageId);
            if (m == null || !m.spaceId.equals(spaceId)) {
                reply(handler, MarkMessageReadResult.InvalidMessageId);
                return;
            }
            if (m.personId.equals(mine.personId)) {
                reply(handler, MarkMessageReadResult.AttemptedToMarkMessageReadBySender);
                return;
            }
        }
        MembershipReadStatus status = seen.get(mine.membershipId);
        status.lastSeenId = m.messageId;
        status.lastSeenDate = m.created;
        announce(membershipListener, MembershipEvent.MessageSeen, mine, mine.personId, m.messageId);
        reply(handler, MarkMessageReadResult.NoError);
    }

    /** messageId is the id of the message being edited; a null text keeps the old body. */
    static void editMessage(MessageText text, String spaceId, String messageId, List<Mention> mentions, CompletionHandler<Pair<MessageResult, Message>> handler) {
        Message m = messages.get(messageId);
        if (space(spaceId) == null) {
            reply(handler, new Pair<>(MessageResult.UnknownConversation, new Message()));
        } else if (m == null || !m.spaceId.equals(spaceId)) {
            reply(handler, new Pair<>(MessageResult.UnknownError, new Message()));
        } else if (text != null && empty(text.plain) && empty(text.html) && empty(text.markdown)) {
            reply(handler, new Pair<>(MessageResult.EmptyMessage, new Message()));
        } else {
            if (text != null) {
                m.messageBody = text;
            }
            setMentions(m, mentions);
            m.isEdited = true;
            m.updated = now();
            announce(messageListener, MessageEvent.MessageEdited, m, Core.me().personId);
            reply(handler, new Pair<>(MessageResult.NoError, m));
        }
    }

    static void deleteMessage(String messageId, CompletionHandler<DeleteMessageResult> handler) {
        Message m = messages.remove(messageId);
        if (m == null) {
            reply(handler, DeleteMessageResult.InvalidMessageId);
            return;
        }
        fileBytes.remove(messageId);
        announce(messageListener, MessageEvent.MessageDeleted, m, Core.me().personId);
        reply(handler, DeleteMessageResult.NoError);
    }

    /** (thumbnail, file) bytes of one attachment, or null. */
    private static Pair<byte[], byte[]> part(String spaceId, String messageId, int contentIndex) {
        Message m = messages.get(messageId);
        if (m == null || !m.spaceId.equals(spaceId) || contentIndex < 0 || contentIndex >= fileBytes.get(messageId).size()) {
            return null;
        }
        return fileBytes.get(messageId).get(contentIndex);
    }

    /** Writes the file into targetDirectory under its display name, reporting bytes written so far. */
    static void downloadFile(String spaceId, String messageId, int contentIndex, String targetDirectory, CompletionHandler<Double> progressHandler, CompletionHandler<String> completionHandler) {
        Pair<byte[], byte[]> part = part(spaceId, messageId, contentIndex);
        if (part == null || part.second == null) {
            fail(completionHandler, "No such file");
            return;
        }
        byte[] data = part.second;
        File target = new File(targetDirectory, messages.get(messageId).attachments.get(contentIndex).displayName);
        target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            for (int done = 0; done < data.length; ) {
                int n = Math.min(CHUNK, data.length - done);
                out.write(data, done, n);
                done += n;
                reply(progressHandler, (double) done);
            }
        } catch (IOException e) {
            fail(completionHandler, e.getMessage());
            return;
        }
        reply(completionHandler, target.getAbsolutePath());
    }

    static void downloadThumbnail(String spaceId, String messageId, int contentIndex, CompletionHandler<byte[]> completionHandler) {
        Pair<byte[], byte[]> part = part(spaceId, messageId, contentIndex);
        if (part == null || part.first == null) {
            fail(completionHandler, "No thumbnail");
            return;
        }
        reply(completionHandler, part.first);
    }
    // endregion

    // region space memberships
    /** Memberships of my spaces, narrowed by space, person id and email. */
    static void listMemberships(String spaceId, String personId, String personEmail, Integer max, CompletionHandler<Pair<ListMembershipResult, List<Membership>>> handler) {
        if (!empty(spaceId) && space(spaceId) == null) {
            reply(handler, new Pair<>(ListMembershipResult.InvalidSpaceId, new ArrayList<>()));
            return;
        }
        if (!empty(personId) && Core.person(personId) == null) {
            reply(handler, new Pair<>(ListMembershipResult.InvalidPersonId, new ArrayList<>()));
            return;
        }
        List<Membership> list = new ArrayList<>();
        for (Membership m : memberships.values()) {
            if ((empty(spaceId) ? mine(m.spaceId) : m.spaceId.equals(spaceId))
                    && (empty(personId) || m.personId.equals(personId))
                    && (empty(personEmail) || m.emailAddress.equalsIgnoreCase(personEmail))
                    && (max == null || max <= 0 || list.size() < max)) {
                list.add(m);
            }
        }
        reply(handler, new Pair<>(ListMembershipResult.NoError, list));
    }

    static void getMembership(String membershipId, CompletionHandler<Pair<GetMembershipByIdResult, Membership>> handler) {
        Membership m = memberships.get(membershipId);
        reply(handler, m == null ? new Pair<>(GetMembershipByIdResult.InvalidMembershipId, new Membership()) : new Pair<>(GetMembershipByIdResult.NoError, m));
    }

    static void updateMembershipWith(String membershipId, boolean isModerator, CompletionHandler<Pair<MembershipUpdateResult, Membership>> handler) {
        Membership m = memberships.get(membershipId);
        if (m == null) {
            reply(handler, new Pair<>(MembershipUpdateResult.InvalidMembershipId, new Membership()));
            return;
        }
        m.isModerator = isModerator;
        announce(membershipListener, MembershipEvent.Update, m, Core.me().personId);
        reply(handler, new Pair<>(MembershipUpdateResult.NoError, m));
    }

    static void createMembershipWithId(String spaceId, String personId, boolean isModerator, CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> handler) {
        createMembership(spaceId, Core.person(personId), isModerator, handler);
    }

    static void createMembershipWithEmailId(String spaceId, String email, boolean isModerator, CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> handler) {
        createMembership(spaceId, empty(email) ? null : Core.personByEmail(email), isModerator, handler);
    }

    /** An existing membership of that person is returned as it is. */
    private static void createMembership(String spaceId, Person p, boolean isModerator, CompletionHandler<Pair<CreateSpaceMembershipResult, Membership>> handler) {
        Space s = space(spaceId);
        if (s == null) {
            reply(handler, new Pair<>(CreateSpaceMembershipResult.InvalidSpaceId, new Membership()));
        } else if (p == null) {
            reply(handler, new Pair<>(CreateSpaceMembershipResult.UserDoesntExistInOrg, new Membership()));
        } else {
            Membership m = membership(spaceId, p.personId);
            reply(handler, new Pair<>(CreateSpaceMembershipResult.NoError, m != null ? m : addMember(s, p, isModerator, Core.me().personId)));
        }
    }

    static void deleteMembership(String membershipId, CompletionHandler<MembershipDeleteResult> handler) {
        Membership m = memberships.get(membershipId);
        if (m == null) {
            reply(handler, MembershipDeleteResult.InvalidMembershipId);
        } else if (spaces.get(m.spaceId).conversationType == ConversationType.direct) {
            reply(handler, MembershipDeleteResult.SpaceTypeDirect);
        } else {
            removeMember(m, Core.me().personId);
            reply(handler, MembershipDeleteResult.NoError);
        }
    }

    static void listMembershipsWithReadStatus(String spaceId, CompletionHandler<Pair<ListMembershipsReadStatusResult, List<MembershipReadStatus>>> handler) {
        if (space(spaceId) == null) {
            reply(handler, new Pair<>(ListMembershipsReadStatusResult.InvalidSpaceId, new ArrayList<>()));
            return;
        }
        List<MembershipReadStatus> list = new ArrayList<>();
        for (Membership m : memberships.values()) {
            if (m.spaceId.equals(spaceId)) {
                list.add(seen.get(m.membershipId));
            }
        }
        reply(handler, new Pair<>(ListMembershipsReadStatusResult.NoError, list));
    }
    // endregion

    // region team memberships
    /** All team memberships when teamId is null or empty. */
    static void listMembershipsIn(String teamId, int max, CompletionHandler<Pair<ListTeamMembershipResult, List<TeamMembership>>> handler) {
        if (!empty(teamId) && !Core.teamExists(teamId)) {
            reply(handler, new Pair<>(ListTeamMembershipResult.TeamNotFound, new ArrayList<>()));
            return;
        }
        List<TeamMembership> list = new ArrayList<>();
        for (TeamMembership tm : teamMemberships.values()) {
            if ((empty(teamId) || tm.teamId.equals(teamId)) && (max <= 0 || list.size() < max)) {
                list.add(tm);
            }
        }
        reply(handler, new Pair<>(ListTeamMembershipResult.NoError, list));
    }

    static void getTeamMembership(String membershipId, CompletionHandler<Pair<GetTeamMembershipResult, TeamMembership>> handler) {
        TeamMembership tm = teamMemberships.get(membershipId);
        reply(handler, tm == null ? new Pair<>(GetTeamMembershipResult.InvalidTeamMembershipId, new TeamMembership()) : new Pair<>(GetTeamMembershipResult.NoError, tm));
    }

    static void deleteTeamMembership(String membershipId, CompletionHandler<DeleteTeamMembershipResult> handler) {
        TeamMembership tm = teamMemberships.get(membershipId);
        if (tm == null) {
            reply(handler, DeleteTeamMembershipResult.InvalidTeamMembershipId);
        } else if (!Core.teamExists(tm.teamId)) {
            reply(handler, DeleteTeamMembershipResult.TeamNotFound);
        } else {
            teamMemberships.remove(membershipId);
            reply(handler, DeleteTeamMembershipResult.NoError);
        }
    }

    static void updateTeamMembershipWith(String membershipId, boolean isModerator, CompletionHandler<Pair<UpdateTeamMembershipResult, TeamMembership>> handler) {
        TeamMembership tm = teamMemberships.get(membershipId);
        if (tm == null) {
            reply(handler, new Pair<>(UpdateTeamMembershipResult.InvalidTeamMembershipId, new TeamMembership()));
        } else if (!Core.teamExists(tm.teamId)) {
            reply(handler, new Pair<>(UpdateTeamMembershipResult.TeamNotFound, tm));
        } else {
            tm.isModerator = isModerator;
            reply(handler, new Pair<>(UpdateTeamMembershipResult.NoError, tm));
        }
    }

    static void createTeamMembershipWithId(String teamId, String personId, boolean isModerator, CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> handler) {
        createTeamMembership(teamId, Core.person(personId), isModerator, handler);
    }

    static void createTeamMembershipWithEmailId(String teamId, String emailId, boolean isModerator, CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> handler) {
        createTeamMembership(teamId, empty(emailId) ? null : Core.personByEmail(emailId), isModerator, handler);
    }

    /** An existing membership of that person in the team is returned as it is. */
    private static void createTeamMembership(String teamId, Person p, boolean isModerator, CompletionHandler<Pair<CreateTeamMembershipResult, TeamMembership>> handler) {
        if (empty(teamId)) {
            reply(handler, new Pair<>(CreateTeamMembershipResult.InvalidTeamId, new TeamMembership()));
            return;
        } else if (!Core.teamExists(teamId)) {
            reply(handler, new Pair<>(CreateTeamMembershipResult.TeamNotFound, new TeamMembership()));
            return;
        } else if (p == null) {
            reply(handler, new Pair<>(CreateTeamMembershipResult.UserDoesntExistInOrg, new TeamMembership()));
            return;
        }
        for (TeamMembership tm : teamMemberships.values()) {
            if (tm.teamId.equals(teamId) && tm.personId.equals(p.personId)) {
                reply(handler, new Pair<>(CreateTeamMembershipResult.NoError, tm));
                return;
            }
        }
        TeamMembership tm = new TeamMembership();
        tm.teamMembershipId = Core.newId();
        tm.teamId = teamId;
        tm.personId = p.personId;
        tm.emailAddress = emailOf(p);
        tm.personDisplayName = p.displayName;
        tm.isModerator = isModerator;
        tm.createdDate = now();
        tm.personOrgId = p.orgId;
        teamMemberships.put(tm.teamMembershipId, tm);
        reply(handler, new Pair<>(CreateTeamMembershipResult.NoError, tm));
    }
    // endregion
}

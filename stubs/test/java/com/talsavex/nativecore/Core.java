/*
 * Stand-in for the SDK's native core and the service behind it: sign-in, UC (CUCM) login, search,
 * teams, people, webhooks and base64 ids, kept in memory for the process. Spaces, memberships and
 * messages live in Messaging, calls in Calls. reset() empties all three.
 */
package com.talsavex.nativecore;

import android.util.Base64;
import android.util.Pair;

import com.daltadex.scf.commonhead.models.CreateWebhookResult;
import com.daltadex.scf.commonhead.models.DeleteWebhookByIdResult;
import com.daltadex.scf.commonhead.models.EmailAddress;
import com.daltadex.scf.commonhead.models.GetWebhookByIdResult;
import com.daltadex.scf.commonhead.models.ListPersonsResult;
import com.daltadex.scf.commonhead.models.ListWebhooksResult;
import com.daltadex.scf.commonhead.models.Person;
import com.daltadex.scf.commonhead.models.PersonCreateResult;
import com.daltadex.scf.commonhead.models.PersonDeleteResult;
import com.daltadex.scf.commonhead.models.PersonGetResult;
import com.daltadex.scf.commonhead.models.PersonUpdateResult;
import com.daltadex.scf.commonhead.models.PhoneServiceRegistrationFailureReason;
import com.daltadex.scf.commonhead.models.Resource;
import com.daltadex.scf.commonhead.models.ResourceType;
import com.daltadex.scf.commonhead.models.SearchResult;
import com.daltadex.scf.commonhead.models.Space;
import com.daltadex.scf.commonhead.models.SpaceApiErrorInfo;
import com.daltadex.scf.commonhead.models.Team;
import com.daltadex.scf.commonhead.models.TeamArchiveResult;
import com.daltadex.scf.commonhead.models.TeamCreateResult;
import com.daltadex.scf.commonhead.models.TeamGetResult;
import com.daltadex.scf.commonhead.models.TeamUpdateResult;
import com.daltadex.scf.commonhead.models.Telemetry;
import com.daltadex.scf.commonhead.models.UCBrowserLoginSSONavResult;
import com.daltadex.scf.commonhead.models.UCLoginServerConnectionStatus;
import com.daltadex.scf.commonhead.models.UpdateWebhookByIdResult;
import com.daltadex.scf.commonhead.models.Webhook;
import com.talsavex.androidsdk.CompletionHandler;
import com.talsavex.androidsdk.internal.IOmniusServiceBridgeCallback;
import com.talsavex.androidsdk.internal.ResultImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Core {
    static String clientId = "";
    static String redirectUri = "";
    private static boolean loggedIn;
    private static boolean cachedUser;
    private static IOmniusServiceBridgeCallback callback;
    private static boolean ucLoggedIn;
    private static String ucServerUrl = "";
    private static UCLoginServerConnectionStatus ucStatus = UCLoginServerConnectionStatus.Idle;
    private static Person me;
    private static final Map<String, Person> people = new LinkedHashMap<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, Webhook> webhooks = new LinkedHashMap<>();

    static {
        reset();
    }

    /** Empties the whole service, as a fresh process would find it. */
    public static void reset() {
        loggedIn = false;
        cachedUser = false;
        callback = null;
        ucLoggedIn = false;
        ucServerUrl = "";
        ucStatus = UCLoginServerConnectionStatus.Idle;
        people.clear();
        teams.clear();
        webhooks.clear();
        me = newPerson("me@example.com", "Me");
        ShadowOmniusWrapper.resetLogger();
        Messaging.reset();
        Calls.reset();
    }

    // region helpers shared by the service parts
    static String newId() {
        return UUID.randomUUID().toString();
    }

    static <T> void reply(CompletionHandler<T> handler, T data) {
        handler.onComplete(ResultImpl.success(data));
    }

    static <T> void fail(CompletionHandler<T> handler, String message) {
        handler.onComplete(ResultImpl.error(message));
    }

    /** The signed-in user. */
    public static Person me() {
        return me;
    }

    static Person person(String personId) {
        return personId == null ? null : people.get(personId);
    }

    /** The person with this email; a new one is invited when nobody has it. */
    public static Person personByEmail(String email) {
        for (Person p : people.values()) {
            for (EmailAddress e : p.emails) {
                if (e.address.equalsIgnoreCase(email)) {
                    return p;
                }
            }
        }
        return newPerson(email, email.split("@")[0]);
    }

    private static Person newPerson(String email, String displayName) {
        Person p = new Person();
        p.personId = newId();
        p.emails = new ArrayList<>(Collections.singletonList(emailAddress(email)));
        p.displayName = displayName;
        p.created = System.currentTimeMillis();
        p.lastActivity = p.created;
        p.status = "active";
        p.type = "person";
        people.put(p.personId, p);
        return p;
    }

    private static EmailAddress emailAddress(String address) {
        EmailAddress e = new EmailAddress();
        e.address = address;
        return e;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
    // endregion

    // region bridge life cycle and sign-in
    static void destructor() {
        callback = null;
    }

    static void register(IOmniusServiceBridgeCallback callbackInterface) {
        callback = callbackInterface;
    }

    static void unregister() {
        callback = null;
    }

    static String getAuthorizationUrl(String email) {
        return "https://auth.invalid/authorize?client_id=" + clientId + "&redirect_uri=" + redirectUri + "&login_hint=" + email;
    }

    static void signOut(CompletionHandler<Void> handler) {
        if (!loggedIn) {
            fail(handler, "Not signed in");
            return;
        }
        loggedIn = false;
        cachedUser = false;
        reply(handler, null);
    }

    static boolean isLoggedIn() {
        return loggedIn;
    }

    static void attemptToLoginWithCachedUser(CompletionHandler<Void> handler) {
        if (!cachedUser) {
            fail(handler, "No cached user");
            return;
        }
        loggedIn = true;
        reply(handler, null);
    }

    static void loginWithAuthCode(String authCode, String emailId, CompletionHandler<Void> handler) {
        if (!empty(emailId)) {
            me.emails = new ArrayList<>(Collections.singletonList(emailAddress(emailId)));
        }
        login(authCode, handler);
    }

    static void loginWithJWT(String jwt, CompletionHandler<Void> handler) {
        login(jwt, handler);
    }

    private static void login(String credential, CompletionHandler<Void> handler) {
        if (empty(credential)) {
            fail(handler, "Invalid credential");
            return;
        }
        loggedIn = true;
        cachedUser = true;
        reply(handler, null);
    }

    static void addLoginTelemetry(Telemetry loginEvent, long startTime, long endTime) {
    }

    static void reconnectMercury() {
    }

    static void disconnectMercury() {
    }
    // endregion

    // region UC (CUCM) login: a server URL asks for credentials, a bare domain for SSO
    static void setUCDomainServerUrl(String domain, String serverUrl) {
        ucServerUrl = serverUrl == null ? "" : serverUrl;
        setUCStatus(UCLoginServerConnectionStatus.Connecting, PhoneServiceRegistrationFailureReason.None);
        if (callback == null) {
            return;
        }
        if (ucServerUrl.isEmpty()) {
            callback.showUCSSOLoginView("https://" + domain + "/sso");
        } else {
            callback.showUCNonSSOLoginView();
        }
    }

    static void setCUCMCredential(String username, String password) {
        ucLogin(!empty(username) && !empty(password), PhoneServiceRegistrationFailureReason.InvalidCredentials);
    }

    static void processSSOBrowserNavigationResult(UCBrowserLoginSSONavResult result, String url, String fullRequestResult) {
        ucLogin(result == UCBrowserLoginSSONavResult.Success, PhoneServiceRegistrationFailureReason.PhoneAuthenticationFailure);
    }

    private static void ucLogin(boolean accepted, PhoneServiceRegistrationFailureReason reasonIfRefused) {
        ucLoggedIn = accepted;
        if (accepted) {
            setUCStatus(UCLoginServerConnectionStatus.Connected, PhoneServiceRegistrationFailureReason.None);
            if (callback != null) callback.onUCLoggedIn();
        } else {
            setUCStatus(UCLoginServerConnectionStatus.Failed, reasonIfRefused);
            if (callback != null) callback.onUCLoginFailed();
        }
    }

    static void ucCancelSSOLogin() {
        setUCStatus(UCLoginServerConnectionStatus.Idle, PhoneServiceRegistrationFailureReason.None);
    }

    static void ucLogout() {
        ucLoggedIn = false;
        setUCStatus(UCLoginServerConnectionStatus.Disconnected, PhoneServiceRegistrationFailureReason.LogoutReset);
    }

    private static void setUCStatus(UCLoginServerConnectionStatus status, PhoneServiceRegistrationFailureReason reason) {
        ucStatus = status;
        if (callback != null) callback.onUCServerConnectionStateChanged(status, reason);
    }

    static UCLoginServerConnectionStatus getUCServerConnectionStatus() {
        return ucStatus;
    }

    static boolean isUCLoggedIn() {
        return ucLoggedIn;
    }
    // endregion

    // region search and base64 ids
    static void getSearchResult(String searchString, CompletionHandler<List<SearchResult>> handler) {
        List<SearchResult> found = new ArrayList<>();
        for (Space space : Messaging.spaces()) {
            if (space.title.toLowerCase().contains(searchString.toLowerCase())) {
                SearchResult r = new SearchResult();
                r.conversationId = space.spaceId;
                r.title = space.title;
                found.add(r);
            }
        }
        reply(handler, found);
    }

    static void base64Encode(ResourceType type, String resource, CompletionHandler<Pair<SpaceApiErrorInfo, String>> handler) {
        String text = type.name() + "/" + resource;
        String encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        reply(handler, new Pair<>(new SpaceApiErrorInfo(), encoded));
    }

    static Resource base64Decode(String encodeId) {
        Resource resource = new Resource();
        try {
            String text = new String(Base64.decode(encodeId, Base64.URL_SAFE), StandardCharsets.UTF_8);
            int slash = text.indexOf('/');
            resource.type = ResourceType.valueOf(text.substring(0, slash));
            resource.resource = text.substring(slash + 1);
        } catch (RuntimeException e) {
            resource.resource = "";
        }
        return resource;
    }
    // endregion

    // region teams
    static List<Team> listTeams(int maxTeams) {
        List<Team> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (!team.isDeleted && (maxTeams <= 0 || list.size() < maxTeams)) {
                list.add(team);
            }
        }
        return list;
    }

    static void createTeam(String title, CompletionHandler<Pair<TeamCreateResult, Team>> handler) {
        if (empty(title)) {
            reply(handler, new Pair<>(TeamCreateResult.InternalError, new Team()));
            return;
        }
        Team team = new Team();
        team.teamId = newId();
        team.name = title;
        team.created = System.currentTimeMillis();
        teams.put(team.teamId, team);
        reply(handler, new Pair<>(TeamCreateResult.NoError, team));
    }

    static void getTeamWithId(String teamId, CompletionHandler<Pair<TeamGetResult, Team>> handler) {
        Team team = teams.get(teamId);
        reply(handler, team == null ? new Pair<>(TeamGetResult.TeamNotFound, new Team()) : new Pair<>(TeamGetResult.NoError, team));
    }

    /** Whether a team of this id exists and is not archived. */
    static boolean teamExists(String teamId) {
        Team team = teams.get(teamId);
        return team != null && !team.isDeleted;
    }

    static void updateTeamWithId(String teamId, String newTeamName, CompletionHandler<Pair<TeamUpdateResult, Team>> handler) {
        Team team = teams.get(teamId);
        if (team == null) {
            reply(handler, new Pair<>(TeamUpdateResult.TeamNotFound, new Team()));
        } else if (empty(newTeamName)) {
            reply(handler, new Pair<>(TeamUpdateResult.InvalidTeamName, team));
        } else {
            team.name = newTeamName;
            reply(handler, new Pair<>(TeamUpdateResult.NoError, team));
        }
    }

    static void deleteTeamWithId(String teamId, CompletionHandler<TeamArchiveResult> handler) {
        Team team = teams.get(teamId);
        if (team == null) {
            reply(handler, TeamArchiveResult.TeamNotFound);
        } else if (team.isDeleted) {
            reply(handler, TeamArchiveResult.AlreadyArchived);
        } else {
            team.isDeleted = true;
            reply(handler, TeamArchiveResult.NoError);
        }
    }
    // endregion

    // region people
    static void getMe(CompletionHandler<Pair<PersonGetResult, Person>> handler) {
        reply(handler, new Pair<>(PersonGetResult.NoError, me));
    }

    static void getPersonWithId(String personId, CompletionHandler<Pair<PersonGetResult, Person>> handler) {
        Person p = person(personId);
        reply(handler, p == null ? new Pair<>(PersonGetResult.PersonNotFound, new Person()) : new Pair<>(PersonGetResult.NoError, p));
    }

    static void listPersons(String email, String displayName, String id, String orgId, int max, CompletionHandler<Pair<ListPersonsResult, List<Person>>> handler) {
        if (empty(email) && empty(displayName) && empty(id)) {
            reply(handler, new Pair<>(ListPersonsResult.InvalidPayload, new ArrayList<>()));
            return;
        }
        List<Person> list = new ArrayList<>();
        for (Person p : people.values()) {
            boolean emailMatches = empty(email);
            for (EmailAddress e : p.emails) {
                emailMatches |= e.address.equalsIgnoreCase(email);
            }
            if (emailMatches && (empty(displayName) || p.displayName.contains(displayName))
                    && (empty(id) || p.personId.equals(id)) && (empty(orgId) || p.orgId.equals(orgId))
                    && (max <= 0 || list.size() < max)) {
                list.add(p);
            }
        }
        reply(handler, new Pair<>(ListPersonsResult.NoError, list));
    }

    static void createPerson(String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonCreateResult, Person>> handler) {
        if (empty(email)) {
            reply(handler, new Pair<>(PersonCreateResult.InvalidPayload, new Person()));
            return;
        }
        Person p = newPerson(email, empty(displayName) ? email.split("@")[0] : displayName);
        fill(p, null, null, firstName, lastName, avatar, orgId);
        reply(handler, new Pair<>(PersonCreateResult.NoError, p));
    }

    static void updatePerson(String personId, String email, String displayName, String firstName, String lastName, String avatar, String orgId, String roles, String licenses, CompletionHandler<Pair<PersonUpdateResult, Person>> handler) {
        Person p = person(personId);
        if (p == null) {
            reply(handler, new Pair<>(PersonUpdateResult.PersonNotFound, new Person()));
            return;
        }
        fill(p, email, displayName, firstName, lastName, avatar, orgId);
        reply(handler, new Pair<>(PersonUpdateResult.NoError, p));
    }

    private static void fill(Person p, String email, String displayName, String firstName, String lastName, String avatar, String orgId) {
        if (!empty(email)) p.emails = new ArrayList<>(Collections.singletonList(emailAddress(email)));
        if (!empty(displayName)) p.displayName = displayName;
        if (!empty(firstName)) p.firstName = firstName;
        if (!empty(lastName)) p.lastName = lastName;
        if (!empty(avatar)) p.avatar = avatar;
        if (!empty(orgId)) p.orgId = orgId;
    }

    static void deletePerson(String personId, CompletionHandler<PersonDeleteResult> handler) {
        reply(handler, people.remove(personId) == null ? PersonDeleteResult.PersonNotFound : PersonDeleteResult.NoError);
    }
    // endregion

    // region webhooks
    static void webhooksList(int max, CompletionHandler<Pair<ListWebhooksResult, List<Webhook>>> handler) {
        List<Webhook> list = new ArrayList<>();
        for (Webhook w : webhooks.values()) {
            if (max <= 0 || list.size() < max) list.add(w);
        }
        reply(handler, new Pair<>(ListWebhooksResult.NoError, list));
    }

    static void webhooksCreate(String name, String targetUrl, String resource, String event, String filter, String secret, CompletionHandler<Pair<CreateWebhookResult, Webhook>> handler) {
        if (empty(name) || empty(targetUrl) || empty(resource) || empty(event)) {
            reply(handler, new Pair<>(CreateWebhookResult.InvalidPayload, new Webhook()));
            return;
        }
        Webhook w = new Webhook();
        w.webhookId = newId();
        w.name = name;
        w.targetUrl = targetUrl;
        w.resource = resource;
        w.event = event;
        w.filter = filter == null ? "" : filter;
        w.secret = secret == null ? "" : secret;
        w.status = "active";
        w.created = new Date().toString();
        webhooks.put(w.webhookId, w);
        reply(handler, new Pair<>(CreateWebhookResult.NoError, w));
    }

    static void webhooksGet(String id, CompletionHandler<Pair<GetWebhookByIdResult, Webhook>> handler) {
        Webhook w = webhooks.get(id);
        reply(handler, w == null ? new Pair<>(GetWebhookByIdResult.WebhookNotFound, new Webhook()) : new Pair<>(GetWebhookByIdResult.NoError, w));
    }

    static void webhooksUpdate(String id, String name, String targetUrl, String secret, String status, CompletionHandler<Pair<UpdateWebhookByIdResult, Webhook>> handler) {
        Webhook w = webhooks.get(id);
        if (w == null) {
            reply(handler, new Pair<>(UpdateWebhookByIdResult.WebhookNotFound, new Webhook()));
        } else if (empty(name) || empty(targetUrl)) {
            reply(handler, new Pair<>(UpdateWebhookByIdResult.InvalidPayload, w));
        } else {
            w.name = name;
            w.targetUrl = targetUrl;
            if (!empty(secret)) w.secret = secret;
            if (!empty(status)) w.status = status;
            reply(handler, new Pair<>(UpdateWebhookByIdResult.NoError, w));
        }
    }

    static void webhooksDelete(String id, CompletionHandler<DeleteWebhookByIdResult> handler) {
        reply(handler, webhooks.remove(id) == null ? DeleteWebhookByIdResult.WebhookNotFound : DeleteWebhookByIdResult.NoError);
    }
    // endregion
}

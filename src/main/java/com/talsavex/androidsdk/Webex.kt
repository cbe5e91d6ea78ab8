package com.talsavex.androidsdk

import android.app.Application
import android.net.Uri

import com.talsavex.androidsdk.auth.Authenticator
import com.talsavex.androidsdk.auth.UCLoginServerConnectionStatus
import com.talsavex.androidsdk.membership.MembershipClient
import com.talsavex.androidsdk.message.MessageClient
import com.talsavex.androidsdk.people.PersonClient
import com.talsavex.androidsdk.phone.NotificationCallType
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.androidsdk.search.SearchResult
import com.talsavex.androidsdk.space.SpaceClient
import com.talsavex.androidsdk.team.TeamClient
import com.talsavex.androidsdk.team.TeamMembershipClient
import com.talsavex.androidsdk.webhook.WebhookClient

/**
 *
 * This is the main entry for the Webex SDK.
 *
 * You can create one of these to start the Webex SDK and access all the other sub-features.
 * Make sure to provide a valid [Application] object. This is typically `this` from within the
 * implementation of [Application].
 *
 * Asynchronous APIs take a completion handler as their last parameter, which receives a [Result].
 *
 * The different sub-features in the Webex SDK are broken up in to abstractions called "Clients".
 * A Client contains the logic for a particular feature.
 *
 * ## Authorization
 *
 * See [Authenticator] for more information on the various ways to authorize.
 * */
class Webex(application: Application, authenticator: Authenticator) {

    /**
     *
     * The version of the SDK.
     *
     * */
    val version: String
        get() = "3.0.0"

    /**
     *
     * The delegate for handling Webex events.
     *
     * */
    var delegate: WebexDelegate?
        get() = instance.delegate
        set(value) {
            // The delegate lives on the shared internal instance, so every Webex object created in
            // the process sees the same delegate.
            instance.delegate = value
        }

    /**
     *
     * Sign out the currently authenticated user.
     *
     * @param [handler] Completion handler with a [Result].
     * */
    fun signOut(handler: CompletionHandler<Void>) = instance.signOut(handler)

    /**
     *
     * Starts the attempt to login the user with a previously cached user.
     *
     * @param [handler] Completion handler with a [Result].
     * */
    fun attemptToLoginWithCachedUser(handler: CompletionHandler<Void>) = instance.attemptToLoginWithCachedUser(handler)

    /**
     *
     * An object for performing Team operations.
     *
     * */
    var teams: TeamClient
        get() = instance.teams
        /**
         * Only the shared instance can replace clients; callers can read them but not assign them.
         */
        private set(value) {
            instance.teams = value
        }

    /**
     *
     * An object for performing Space operations.
     *
     * */
    var spaces: SpaceClient
        get() = instance.spaces
        private set(value) {
            instance.spaces = value
        }

    /**
     *
     * An object for performing Space Membership operations.
     *
     * */
    var memberships: MembershipClient
        get() = instance.memberships
        private set(value) {
            instance.memberships = value
        }

    /**
     *
     * An object for performing Team Membership operations.
     *
     * */
    var teamMembershipClient: TeamMembershipClient
        get() = instance.teamMembershipClient
        private set(value) {
            instance.teamMembershipClient = value
        }

    /**
     *
     * An object for performing Message operations.
     *
     * */
    var messages: MessageClient
        get() = instance.messages
        private set(value) {
            instance.messages = value
        }

    /**
     *
     * An object for performing People operations.
     *
     * */
    var people: PersonClient
        get() = instance.people
        private set(value) {
            instance.people = value
        }

    /**
     *
     * An object for performing Webhook operations.
     *
     * */
    var webhooks: WebhookClient
        get() = instance.webhooks
        private set(value) {
            instance.webhooks = value
        }

    /**
     *
     * An object for performing Phone operations.
     *
     * */
    var phone: Phone
        get() = instance.phone
        private set(value) {
            instance.phone = value
        }

    /**
     * An object for Authenticator.
     *
     * */
    var authenticator: Authenticator?
        get() = instance.authenticator
        private set(value) {
            instance.authenticator = value
        }

    /**
     *
     * Fetch MessageSearch results
     *
     * @param query The text with which to search for in messages
     * @param handler Completion handler with a [Result] with [List] of [SearchResult]
     * */
    fun getSearchResult(query: String, handler: CompletionHandler<List<SearchResult>>) = instance.getSearchResult(query, handler)

    /**
     * Answers the SSO prompt raised through WebexDelegate.showUCSSOLoginView.
     */
    fun setUCDomainServerUrl(ucDomain: String, serverUrl: String) = instance.setUCDomainServerUrl(ucDomain, serverUrl)
    fun isUCLoggedIn(): Boolean = instance.isUCLoggedIn()
    /**
     * Answers the non-SSO prompt raised through WebexDelegate.showUCNonSSOLoginView.
     */
    fun setCUCMCredential(username: String, password: String) = instance.setCUCMCredential(username, password)
    fun getUCServerConnectionStatus(): UCLoginServerConnectionStatus = instance.getUCServerConnectionStatus()
    /**
     * By default the returned Uri does not include the previous run's log.
     */
    fun getlogFileUri(includelastRunLog: Boolean = false): Uri = instance.getlogFileUri(includelastRunLog)
    fun getCallIdByNotificationId(notificationId: String, callType: NotificationCallType): String = instance.getCallIdByNotificationId(notificationId, callType)

    /**
     *
     * Set Log Level
     *
     * @param logLevel
     * */
    fun setLogLevel(logLevel: LogLevel) = instance.setLogLevel(logLevel)

    /**
     * Base64 encoding Webex resources.
     * @param type Resource Type
     * @param resource Resource UUID
     * @param handler Completion handler with the Base64 encoded payload
     */

    fun base64Encode(type: ResourceType, resource: String, handler: CompletionHandler<String>) = instance.base64Encode(type, resource, handler)

    /**
     * Base64 decoding Webex resources.
     * @param encodedResource Base64 encoded resource
     * @return a part of decoded payload string
     */
    fun base64Decode(encodedResource: String): String? = instance.base64Decode(encodedResource)

    /**
     * APP_VERSION must be kept in step with version and with the internal version and build
     * strings, which repeat the same literals.
     */
    companion object {
        const val APP_NAME = "webex_android_sdk"
        const val APP_VERSION = "3.0.0(2021_03_25_07_29_30_ad50f28bd60)"
    }

    /**
     * Levels are listed from least to most verbose, from NO up to ALL.
     */
    enum class LogLevel {
        NO,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE,
        ALL
    }

    /**
     * This is a process-wide singleton. Later Webex objects reuse the first instance and ignore
     * their own application and authenticator until reset is called.
     */
    private val instance = WebexInternal.getInstance(application, authenticator)
}

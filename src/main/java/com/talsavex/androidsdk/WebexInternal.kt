/*
 * Defines the operations the public Webex class forwards to, and a companion that lazily builds a
 * single backing implementation. The first getInstance call prepares the native media engine,
 * copies OAuth credentials from the authenticator, initializes shared settings, clears stored call
 * objects, creates the wrapper and configures its logger with a user-agent string. Later calls
 * return that same object whatever arguments they pass. reset clears both static references, so
 * the next call builds a fresh one. The user agent is assembled from small getters that read
 * build, locale and device data.
 */
package com.talsavex.androidsdk

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log

import com.talsavex.androidsdk.auth.Authenticator
import com.talsavex.androidsdk.auth.OAuthAuthenticator
import com.talsavex.androidsdk.auth.OAuthWebViewAuthenticator
import com.talsavex.androidsdk.auth.UCLoginServerConnectionStatus
import com.talsavex.androidsdk.internal.Settings
import com.talsavex.androidsdk.membership.MembershipClient
import com.talsavex.androidsdk.message.MessageClient
import com.talsavex.androidsdk.people.PersonClient
import com.talsavex.androidsdk.phone.NotificationCallType
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.androidsdk.search.SearchResult
import com.talsavex.androidsdk.space.SpaceClient
import com.talsavex.androidsdk.team.TeamClient
import com.talsavex.androidsdk.team.TeamMembershipClient
import com.talsavex.androidsdk.utils.CallObjectStorage
import com.talsavex.androidsdk.utils.SettingsStore
import com.talsavex.androidsdk.webhook.WebhookClient
import com.daltadex.wme.NativeMediaSession
import com.daltadex.wme.UseWmeNativeAPI
import com.daltadex.wseclient.WseEngine

import java.io.File
import java.util.Locale

/**
 * Webex forwards each of these members unchanged to the object returned by getInstance.
 */
interface WebexInternal {

    var delegate: WebexDelegate?

    fun signOut(handler: CompletionHandler<Void>)

    fun attemptToLoginWithCachedUser(handler: CompletionHandler<Void>)

    var teams: TeamClient

    var spaces: SpaceClient

    var memberships: MembershipClient

    var teamMembershipClient: TeamMembershipClient

    var messages: MessageClient
    var people: PersonClient

    var webhooks: WebhookClient

    var phone: Phone

    /**
     * Nullable here, although getInstance always receives a non-null authenticator.
     */
    var authenticator: Authenticator?

    fun getSearchResult(query: String, handler: CompletionHandler<List<SearchResult>>)
    fun setUCDomainServerUrl(ucDomain: String, serverUrl: String)
    fun isUCLoggedIn(): Boolean
    fun setCUCMCredential(username: String, password: String)
    fun getUCServerConnectionStatus(): UCLoginServerConnectionStatus
    /**
     * The default of false applies to callers of this interface; Webex declares its own false
     * default and passes the value explicitly.
     */
    fun getlogFileUri(includelastRunLog: Boolean = false): Uri
    fun getCallIdByNotificationId(notificationId: String, callType: NotificationCallType): String
    fun setLogLevel(logLevel: Webex.LogLevel)
    /**
     * Base64 encoding Webex resources.
     * @param type Resource Type
     * @param resource Resource UUID
     * @param handler Completion handler with the Base64 encoded payload
     */

    fun base64Encode(type: ResourceType, resource: String, handler: CompletionHandler<String>)

    /**
     * Base64 decoding Webex resources.
     * @param encodedResource Base64 encoded resource
     * @return a part of decoded payload string
     */
    fun base64Decode(encodedResource: String): String

    companion object {

        private val tag = WebexInternal::class.java.simpleName
        /**
         * Stored as the concrete wrapper type but returned as WebexInternal; null until the first
         * getInstance call and again after reset.
         */
        private var instance: OmniusWrapper? = null

        /**
         * Public and mutable; assigned only when an OAuth authenticator is supplied on first
         * creation, and appended to the end of userAgent.
         */
        var clientId: String = ""

        /**
         * Only the first call's application and authenticator are used; a second call with a
         * different authenticator returns the wrapper built from the first.
         */
        fun getInstance(application: Application, authenticator: Authenticator): WebexInternal {
            if (instance == null) {
                val context = application.applicationContext
                setupWebexMediaEngine(context)

                // These stay empty unless the authenticator is one of the two OAuth types matched
                // below.
                var clientSecret = ""
                var redirectUri = ""

                // clientId keeps its previous value for other authenticator types
                when (authenticator) {
                    is OAuthWebViewAuthenticator -> {
                        clientId = authenticator.clientId
                        clientSecret = authenticator.clientSecret
                        redirectUri = authenticator.redirectUri
                    }
                    is OAuthAuthenticator -> {
                        clientId = authenticator.clientId
                        clientSecret = authenticator.clientSecret
                        redirectUri = authenticator.redirectUri
                    }
                }

                // Shared settings get the application context before the wrapper is constructed.
                val settings = Settings.shared()
                settings.init(application.applicationContext)
                CallObjectStorage.clearStorage()

                val wrapper = OmniusWrapper(application, authenticator, clientId, clientSecret, redirectUri)
                // The wrapper's own static reference and this companion's reference point to the
                // same object, and reset clears both.
                OmniusWrapper.instance = wrapper
                SettingsStore.context = application.applicationContext
                instance = wrapper
                // Runs after clientId has been set above, so the logger's user agent carries the
                // chosen client id.
                wrapper.configLogger(this.userAgent)
                Log.d(tag, "WebexInternal model: ${Build.MODEL} SDK_INT: ${Build.VERSION.SDK_INT.toFloat()}")
                NativeMediaSession.setDeviceInformation(0, Build.VERSION.SDK_INT, Build.MODEL)
            }
            // Non-null at this point, because the branch above assigns it whenever it was null.
            return instance!!
        }

        /**
         * The pieces are joined without separators, so the string begins webex_android_sdk3.0.0,
         * followed directly by the parenthesized buildConfiguration, then platform, language and
         * clientId each in parentheses; an empty clientId yields ().
         */
        internal val userAgent: String
            get() = "${Webex.APP_NAME}${versionFromPackage}${buildConfiguration}(${platformInfo}) (${osLanguage}) (${clientId})"

        /**
         * A fixed string equal to Webex.version; it is not read from the package.
         */
        internal val versionFromPackage: String
            get() = "3.0.0"

        internal val osVersion: String
            get() = "Android ${Build.VERSION.RELEASE}"

        internal val APILevel: String
            get() = "API level ${Build.VERSION.SDK_INT}"

        /**
         * Language and country codes joined by a hyphen, for example en-US; an empty country gives
         * en-.
         */
        internal val osLanguage: String
            get() = "${Locale.getDefault().language}-${Locale.getDefault().country}"

        /**
         * Ends with a semicolon, which lands just before the closing parenthesis inside userAgent.
         */
        internal val platformInfo: String
            get() = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.DEVICE} / ${Build.BRAND} ${Build.MODEL};"

        internal val buildConfiguration: String
            get() = "(2021_03_25_07_29_30_ad50f28bd60)"

        /**
         * Masks screenLayout down to its size bits, so only large or xlarge screens count as
         * tablets; small, normal or undefined sizes give false.
         */
        internal fun isTablet(context: Context): Boolean {
            val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val result = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
            Log.i(tag, "isTablet: $result")
            return result
        }

        /**
         * Clears both static references so the next getInstance call rebuilds everything; clientId
         * keeps its last value.
         */
        internal fun reset() {
            OmniusWrapper.instance = null
            instance = null
        }

        /**
         * Called only on first creation; mkdirs creates wme_storage under the app's files
         * directory and leaves an existing one in place.
         */
        private fun setupWebexMediaEngine(context: Context) {
            NativeMediaSession.SetContext(context)
            UseWmeNativeAPI.setUseNativeAPIOnly()
            val storageDir = File(context.filesDir, "wme_storage")
            storageDir.mkdirs()
            WseEngine.setWmeStoragePath(storageDir.absolutePath)
        }
    }

}

/*
 * Connects the SDK's public client objects to one native service bridge and relays that bridge's
 * callbacks to the app's delegate. Loading the companion object first loads the native libraries,
 * so the external functions below can be called. The constructor builds the bridge through JNI
 * from the application's directories and platform details, then hands that same bridge to every
 * client. A successful cached-user login registers this object for bridge callbacks, and a
 * successful sign-out tears the bridge down and resets the SDK. Log export creates the log
 * folders, gathers the files under them and zips them into one file.
 */
package com.talsavex.androidsdk

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build
import android.util.Log
import com.cisco.jabber.jcf.JcfJniHelper
import com.talsavex.androidsdk.auth.Authenticator
import com.talsavex.androidsdk.auth.UCLoginServerConnectionStatus
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.IOmniusServiceBridgeCallback
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.membership.MembershipClient
import com.talsavex.androidsdk.membership.internal.MembershipClientImpl
import com.talsavex.androidsdk.message.MessageClient
import com.talsavex.androidsdk.message.internal.MessageClientImpl
import com.talsavex.androidsdk.people.PersonClient
import com.talsavex.androidsdk.people.internal.PersonClientImpl
import com.talsavex.androidsdk.phone.NotificationCallType
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.androidsdk.phone.internal.PhoneImpl
import com.talsavex.androidsdk.search.SearchResult
import com.talsavex.androidsdk.space.SpaceClient
import com.talsavex.androidsdk.space.internal.SpaceClientImpl
import com.talsavex.androidsdk.team.TeamClient
import com.talsavex.androidsdk.team.TeamMembershipClient
import com.talsavex.androidsdk.team.internal.TeamClientImpl
import com.talsavex.androidsdk.team.internal.TeamMembershipClientImpl
import com.talsavex.androidsdk.utils.internal.castByName
import com.talsavex.androidsdk.utils.internal.ZipManager
import com.talsavex.androidsdk.webhook.WebhookClient
import com.talsavex.androidsdk.webhook.internal.WebhookClientImpl
import com.daltadex.scf.commonhead.models.PhoneServiceRegistrationFailureReason
import com.daltadex.scf.commonhead.models.UCBrowserLoginSSONavResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The credentials and redirect URI are passed unchanged to the native bridge at construction, and
 * the constructor's authenticator is exposed as the nullable authenticator property.
 */
class OmniusWrapper(val application: Application,
                    private val _authenticator: Authenticator,
                    private val clientId: String,
                    private val clientSecret: String,
                    private val redirectUri: String): WebexInternal, IOmniusServiceBridgeCallback {
    companion object {
        /**
         * instance keeps the wrapper, and through it the Application, alive for the whole process.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: OmniusWrapper? = null

        /**
         * Runs once, when the class is first loaded and before any instance exists. The service
         * JNI library is always loaded. The rest load only when no supported ABI starts with
         * "x86": for example, ["arm64-v8a", "armeabi-v7a"] gives a count of 0 and loads them,
         * while ["x86_64", "arm64-v8a"] gives 1 and skips them along with JcfJniHelper.initialise.
         */
        init {
            System.loadLibrary("omnius-service-jni")
            val abis = Build.SUPPORTED_ABIS
            val x86Count = abis?.count { it.startsWith("x86") } ?: 0
            if (x86Count <= 0) { // Skip these on x86/x86_64
                System.loadLibrary("GLESv2")
                System.loadLibrary("cryptox")
                System.loadLibrary("sslx")
                System.loadLibrary("csflogger")
                System.loadLibrary("enhanced-callcontrol")
                JcfJniHelper.initialise()
            }
        }
    }
    private val tag: String = "OmniusWrapper"

    private val LOG_DIR     = "logs"
    private val WEBEX_SDK_LOG_DIR = "WebexSDKLogs"
    private var m_handle: Long = 0
    private var bridge: IOmniusServiceBridge
    /**
     * Evaluated once at construction, before the init block below because it is declared earlier.
     * Both log directory paths are built on it.
     */
    private val rootLogDir = application.externalCacheDir.toString()
    /**
     * Shared buffer that getlogsFilePaths clears and refills on every call and then returns
     * itself, so a returned list changes on the next call.
     */
    private val filePaths = ArrayList<String>()
    /**
     * Each client is assigned in init and wraps the same bridge instance.
     */
    override var teams: TeamClient
    override var spaces: SpaceClient
    override var memberships: MembershipClient
    override var teamMembershipClient: TeamMembershipClient
    override var people: PersonClient
    override var messages: MessageClient
    override var phone: Phone
    override var webhooks: WebhookClient
    override var authenticator: Authenticator?

    override var delegate: WebexDelegate? = null

    /**
     * Bound through JNI, so these work only after the companion object has loaded the native
     * library.
     */
    private external fun createOmniusServiceBridgeNative(dbPath: String, clientId: String,
                                                         clientSecret: String, redirectUri: String,
                                                         tempDir: String, appDir: String,
                                                         homeDir: String, osVer: String,
                                                         osLang: String, pkgVer: String,
                                                         pkgInfo: String, applicationName: String,
                                                         isTablet: Boolean, userAgent: String): IOmniusServiceBridge?
    private external fun configLoggerNative(logDir: String, userAgent: String)
    private external fun logDebugNative(logMessage: String)
    private external fun logErrorNative(logMessage: String)
    private external fun logInfoNative(logMessage: String)
    private external fun logWarnNative(logMessage: String)
    private external fun setLogLevelNative(enableLog: Boolean, logLevel: String?)

    /**
     * The local bridge shadows the field until it is null-checked. The files directory serves as
     * the database path, the cache directory as the temp directory, and the data directory as both
     * the app and home directories.
     */
    init {
        val bridge = this.createOmniusServiceBridgeNative(application.filesDir.absolutePath, this.clientId, this.clientSecret,
                this.redirectUri, application.cacheDir.absolutePath, application.applicationInfo.dataDir, application.applicationInfo.dataDir,
                WebexInternal.osVersion, WebexInternal.osLanguage, WebexInternal.versionFromPackage, WebexInternal.platformInfo, "webex_android_sdk",
                WebexInternal.isTablet(application.applicationContext), WebexInternal.userAgent)
        // Throws before any client is built when the native side returns null, so every client
        // always holds a non-null bridge.
        this.bridge = bridge ?: throw Exception("Could not create Omnius bridge")
        this.teams = TeamClientImpl(this.bridge)
        this.spaces = SpaceClientImpl(this.bridge)
        this.memberships = MembershipClientImpl(this.bridge)
        this.teamMembershipClient = TeamMembershipClientImpl(this.bridge)
        this.people = PersonClientImpl(this.bridge)
        // Only the message and phone clients also receive the Application.
        this.messages = MessageClientImpl(this.bridge, this.application)
        this.phone = PhoneImpl(this.bridge, this.application)
        this.webhooks = WebhookClientImpl(this.bridge)
        this.authenticator = this._authenticator
     }

    /**
     * Registers this object to receive the IOmniusServiceBridgeCallback events below. It is called
     * after a successful cached login.
     */
    fun registerCallback() {
        this.bridge.register(this)
    }
    /**
     * The parent "logs" folder must be created before its subfolder because mkdir does not create
     * missing parents. The result is rootLogDir/logs/ and then rootLogDir/logs/WebexSDKLogs/, and
     * only the inner folder is passed to the native logger.
     */
    fun configLogger(userAgent: String) {
        var dir  = File(logDirectoryName)
        if (!dir.exists())
        {
            dir.mkdir()
        }
        dir  = File(webexSDKlogDirectoryName)
        if (!dir.exists()) {
            dir.mkdir()
        }
        configLoggerNative(webexSDKlogDirectoryName, userAgent)
    }
    /**
     * Recurses into every subdirectory and appends matching files to filePaths. The exclusion
     * tests the whole absolute path, so a file inside a folder whose name contains "last" is
     * skipped as well when includelastRunLog is false.
     */
    private fun traverseLogDirectory(dirname: File, includelastRunLog: Boolean) {
        if(dirname.exists()) {
            dirname.listFiles()?.forEach { file ->
                if(file.isDirectory) {
                    traverseLogDirectory(file, includelastRunLog)
                } else {
                    val absPath = file.absolutePath

                    var shouldInclude = true
                    if(!includelastRunLog) {
                        if(absPath.contains("cout") || absPath.contains("last")) {
                            shouldInclude = false
                        }
                    }
                    if(shouldInclude) {
                        filePaths.add(file.absolutePath)
                        Log.d(tag, "traverseLogDirectory file: ${file.absolutePath}")

                    }
                }
            }
        }
    }

    /**
     * The list is cleared first so files from an earlier export are not listed twice.
     */
    private fun getlogsFilePaths(includelastRunLog: Boolean): ArrayList<String> {
        filePaths.clear()
        traverseLogDirectory(File(webexSDKlogDirectoryName), includelastRunLog)
        return filePaths
    }
    /**
     * Scans only the top level of the logs folder and deletes only names ending in ".zip". The
     * WebexSDKLogs subfolder and its files are kept.
     */
    private fun deletePreviousLogsFiles() {
        val dir = File(logDirectoryName)
        dir.listFiles()?.forEach { file ->
            Log.d(tag, "deletePreviousLogsFiles file: ${file.absolutePath}")
            if(file.absolutePath.endsWith(".zip")) {
                val status = file.delete()
                Log.d(tag, "deletePreviousLogsFiles file delete status: ${status}")
            }
        }
    }
    /**
     * Both paths end with a separator, which lets getlogFileUri append a file name directly.
     */
    private val webexSDKlogDirectoryName: String
        get() = rootLogDir + File.separator + LOG_DIR + File.separator + WEBEX_SDK_LOG_DIR + File.separator
    private val logDirectoryName: String
        get() = rootLogDir + File.separator + LOG_DIR + File.separator

    /**
     * Wraps the caller's handler. The bridge is torn down and the SDK reset only on success, and
     * that happens before the caller's handler receives the bridge's result. On failure the result
     * is passed through unchanged.
     */
    override fun signOut(handler: CompletionHandler<Void>) {
        this.bridge.signOut (object : CompletionHandler<Void> {
            override fun onComplete(result: Result<Void>) {
                logDebug("OmniusWrapper signOut onComplete : ${result.isSuccessful}")
                if (result.isSuccessful) {
                    bridge.unregisterAndDestructor()
                    WebexInternal.reset()
                }
                handler.onComplete(result)
            }
        })
    }
    /**
     * Callbacks are registered only when the cached login succeeds. The caller's handler gets the
     * bridge's result in either case.
     */
    override fun attemptToLoginWithCachedUser(handler: CompletionHandler<Void>) {

        this.bridge.attemptToLoginWithCachedUser(object : CompletionHandler<Void> {
            override fun onComplete(result: Result<Void>) {
                logDebug("OmniusWrapper attemptToLoginWithCachedUser onComplete : ${result.isSuccessful}")
                if (result.isSuccessful) {
                    registerCallback()
                }

                handler.onComplete(result)
            }
        })
    }
    /**
     * Old zips are removed first, so the logs folder keeps just the new archive. The collected
     * paths come from WebexSDKLogs and the archive is written one level up, in the logs folder.
     */
    override fun getlogFileUri(includelastRunLog: Boolean): Uri {
        deletePreviousLogsFiles()
        val logfilePaths = getlogsFilePaths(includelastRunLog)
        // Locale.US keeps the digits and separators in the file name the same on every device. The
        // name has minute resolution, so two exports in the same minute get the same zip path.
        val df = SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.US)
        val date = Date()
        val filename = "WebexSDK_Android_${df.format(date)}.zip"
        val zipPath = "${logDirectoryName}${filename}"

        val zipManager = ZipManager()
        zipManager.zip(logDirectoryName, logfilePaths, zipPath)
        Log.d(tag, "getlogFileUri zipPath: ${zipPath}")
        return Uri.fromFile(File(zipPath))
    }

    /**
     * Each log level is forwarded directly to the native logger set up by configLogger.
     */
    fun logDebug(msg: String) = logDebugNative(msg)
    fun logError(msg: String) = logErrorNative(msg)
    fun logInfo(msg: String) = logInfoNative(msg)
    fun logWarn(msg: String) = logWarnNative(msg)
    /**
     * Maps each enum value to the level string the native logger receives. The when has no else
     * branch, so it is exhaustive.
     */
    private fun getLogLevelString(logLevel: Webex.LogLevel): String {
        return when (logLevel) {
            Webex.LogLevel.DEBUG -> "Debug"
            Webex.LogLevel.ERROR -> "Error"
            Webex.LogLevel.INFO -> "Info"
            Webex.LogLevel.WARNING -> "Warn"
            Webex.LogLevel.NO -> "No"
            Webex.LogLevel.VERBOSE -> "Verbose"
            Webex.LogLevel.ALL -> "All"
        }
    }
    /**
     * NO disables logging with no level. ALL and VERBOSE enable it with a null level. Every other
     * value enables it with its mapped name, for example WARNING gives "Warn".
     */
    override fun setLogLevel(logLevel: Webex.LogLevel) {
        when(logLevel) {
            Webex.LogLevel.NO ->  setLogLevelNative(false, null)
            Webex.LogLevel.ALL -> setLogLevelNative(true, null)
            Webex.LogLevel.VERBOSE -> setLogLevelNative(true, null)
            else -> setLogLevelNative(true, getLogLevelString(logLevel))
        }
    }

    /**
     * Each bridge model is converted into the SDK's SearchResult. A failed result and a successful
     * one with null data both produce the same "Search Failed." error.
     */
    override fun getSearchResult(query: String, handler: CompletionHandler<List<SearchResult>>) {
        this.bridge.getSearchResult(query, object : CompletionHandler<List<com.daltadex.scf.commonhead.models.SearchResult>> {
            override fun onComplete(result: Result<List<com.daltadex.scf.commonhead.models.SearchResult>>) {
                if (result.isSuccessful && result.data != null) {
                    result.data?.let { list ->
                        val searchList = list.map { SearchResult(it) }
                        handler.onComplete(ResultImpl.success(searchList))
                    } ?: run {
                        handler.onComplete(ResultImpl.error("Search Failed."))
                    }
                } else {
                    handler.onComplete(ResultImpl.error("Search Failed."))
                }
            }
        })
    }
    /**
     * These members call the bridge directly with no conversion or callback wrapping.
     */
    fun isLoggedIn(): Boolean = bridge.isLoggedIn()
    fun getAuthorizationUrl(email: String): String =  bridge.getAuthorizationUrl(email)
    fun loginWithAuthCode(authCode: String, email: String, handler: CompletionHandler<Void>) = bridge.loginWithAuthCode(authCode, email, handler)
    fun loginWithJWT(token: String, handler: CompletionHandler<Void>) = bridge.loginWithJWT(token, handler)
    override fun setUCDomainServerUrl(ucDomain: String, serverUrl: String): Unit  = bridge.setUCDomainServerUrl(ucDomain, serverUrl)
    override fun isUCLoggedIn(): Boolean = bridge.isUCLoggedIn()
    override fun setCUCMCredential(username: String, password: String): Unit = bridge.setCUCMCredential(username, password)
    fun processSSOBrowserNavigationResult(result: UCBrowserLoginSSONavResult, currentUrl: String, document: String): Unit  = bridge.processSSOBrowserNavigationResult(result, currentUrl, document)
    fun ucCancelSSOLogin(): Unit = bridge.ucCancelSSOLogin()
    fun ucLogout(): Unit = bridge.ucLogout()
    /**
     * The bridge's status is converted by castByName into the SDK's UCLoginServerConnectionStatus
     * before it is returned.
     */
    override fun getUCServerConnectionStatus(): UCLoginServerConnectionStatus {
        val status = bridge.getUCServerConnectionStatus()
        return castByName(status, UCLoginServerConnectionStatus::class.java)
    }
    /**
     * The SDK call type is converted by castByName into the bridge's model type before the lookup.
     */
    override fun getCallIdByNotificationId(notificationId: String, callType : NotificationCallType): String {
        val nCallType =  castByName(callType, com.daltadex.scf.commonhead.models.NotificationCallType::class.java)
        return this.bridge.getCallIdByNotificationId(notificationId, nCallType)
    }

    /**
     * The delegate callbacks do nothing when no delegate is set.
     */
    override fun showUCSSOLoginView(ssoUrl: String) {
        this.delegate?.showUCSSOLoginView(ssoUrl)
    }

    override fun showUCNonSSOLoginView() {
        this.delegate?.showUCNonSSOLoginView()
    }

    override fun onUCLoginFailed() {
        this.delegate?.onUCLoginFailed()
    }

    override fun onUCLoggedIn() {
        this.delegate?.onUCLoggedIn()
    }

    /**
     * Both the status and the failure reason are converted by castByName into the SDK's own types
     * before the delegate sees them.
     */
    override fun onUCServerConnectionStateChanged(status: com.daltadex.scf.commonhead.models.UCLoginServerConnectionStatus, failureReason: PhoneServiceRegistrationFailureReason) {
        val connectionStatus = castByName(status, UCLoginServerConnectionStatus::class.java)
        val reason = castByName(failureReason, com.talsavex.androidsdk.auth.PhoneServiceRegistrationFailureReason::class.java)
        this.delegate?.onUCServerConnectionStateChanged(connectionStatus, reason)
    }
    /**
     * The SDK ResourceType is converted by name. The bridge's pair result is reduced to its
     * encoded string by Base64EncodeCompletion.
     */
    override fun base64Encode(type: ResourceType, resource: String, handler: CompletionHandler<String>) {
        val newType = castByName(type, com.daltadex.scf.commonhead.models.ResourceType::class.java)

        this.bridge.base64Encode(newType, resource, Base64EncodeCompletion(handler))
    }
    /**
     * Unlike base64Encode this call is synchronous and returns only the resource string from the
     * bridge's result.
     */
    override fun base64Decode(encodedResource : String) : String{
        val decodedResource = this.bridge.base64Decode(encodedResource)
        return decodedResource.resource
    }
}

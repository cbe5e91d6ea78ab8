/*
 * Checks that log files are zipped from the SDK's log folder, that the log level filters written
 * lines, and that UC login steps reach a WebexDelegate in a fixed order. zipped opens the archive
 * named by getlogFileUri and returns its entry names.
 */
package com.talsavex.androidsdk

import com.talsavex.androidsdk.auth.OAuthAuthenticator
import com.talsavex.androidsdk.auth.PhoneServiceRegistrationFailureReason
import com.talsavex.androidsdk.auth.UCLoginServerConnectionStatus
import com.daltadex.scf.commonhead.models.UCBrowserLoginSSONavResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipFile

/** Log files, log level and UC (CUCM) login through Webex. */
class LogsAndUcTest : SdkTest() {
    private fun zipped(includeLastRun: Boolean): List<String> {
        val zip = File(webex.getlogFileUri(includeLastRun).path!!)
        return ZipFile(zip).use { file -> file.entries().toList().map { it.name } }
    }

    @Test
    fun logFilesAreZipped() {
        wrapper.logInfo("first run")
        // Resetting and building a new Webex starts a new run, after which the earlier log is
        // expected as webexsdk_last.log.
        WebexInternal.reset()
        webex = Webex(RuntimeEnvironment.getApplication(), OAuthAuthenticator("client-id", "client-secret", "app://redirect"))
        assertEquals(listOf("WebexSDKLogs/webexsdk.log"), zipped(false))
        // The names are sorted so the check does not depend on entry order in the zip.
        assertEquals(listOf("WebexSDKLogs/webexsdk.log", "WebexSDKLogs/webexsdk_last.log"), zipped(true).sorted())
        val logs = File(webex.getlogFileUri(false).path!!).parentFile!!
        // Repeated calls leave a single zip file in the folder.
        assertEquals(1, logs.listFiles()!!.count { it.name.endsWith(".zip") })
        File(logs, "WebexSDKLogs").listFiles()!!.forEach { it.delete() }
        // With the log files deleted, the archive is still produced, just empty.
        assertEquals(emptyList<String>(), zipped(true))
    }

    @Test
    fun logLevelFiltersLines() {
        val log = File(File(webex.getlogFileUri(false).path!!).parentFile, "WebexSDKLogs/webexsdk.log")
        // ERROR keeps error lines and drops debug ones. NO drops even errors. ALL lets the SDK's
        // own trace of the people list call through.
        webex.setLogLevel(Webex.LogLevel.ERROR)
        wrapper.logDebug("quiet line")
        wrapper.logError("loud line")
        webex.setLogLevel(Webex.LogLevel.NO)
        wrapper.logError("silenced line")
        webex.setLogLevel(Webex.LogLevel.ALL)
        call { webex.people.list("me@example.com", null, 1, it) }
        val text = log.readText()
        assertFalse(text.contains("quiet line") || text.contains("silenced line"))
        assertTrue(text.contains("loud line") && text.contains("PersonClient: listPersons"))
    }

    @Test
    fun ucLoginReachesTheDelegate() {
        val seen = mutableListOf<String>()
        webex.delegate = object : WebexDelegate {
            override fun showUCSSOLoginView(ssoUrl: String) { seen += "sso $ssoUrl" }
            override fun showUCNonSSOLoginView() { seen += "credentials" }
            override fun onUCLoginFailed() { seen += "failed" }
            override fun onUCLoggedIn() { seen += "logged in" }
            override fun onUCServerConnectionStateChanged(status: UCLoginServerConnectionStatus, failureReason: PhoneServiceRegistrationFailureReason) {
                seen += "$status $failureReason"
            }
        }
        signIn()
        // The cached-user login is expected to succeed after signIn.
        ok<Void> { webex.attemptToLoginWithCachedUser(it) }
        webex.setUCDomainServerUrl("corp.example", "cucm.corp.example")
        // Empty credentials are expected to leave UC logged out, while real ones log in with
        // status Connected.
        webex.setCUCMCredential("", "")
        assertFalse(webex.isUCLoggedIn())
        webex.setCUCMCredential("user", "pass")
        assertTrue(webex.isUCLoggedIn())
        assertEquals(UCLoginServerConnectionStatus.Connected, webex.getUCServerConnectionStatus())
        wrapper.ucLogout()
        webex.setUCDomainServerUrl("corp.example", "")
        wrapper.ucCancelSSOLogin()
        wrapper.processSSOBrowserNavigationResult(UCBrowserLoginSSONavResult.Success, "https://corp.example/sso", "")
        // The recorded order runs: connecting with the credential prompt, the failed empty login,
        // the successful one and the logout reset. Then come the SSO view, idle after cancelling,
        // and login after a successful browser result.
        assertEquals(listOf("Connecting None", "credentials", "Failed InvalidCredentials", "failed", "Connected None", "logged in",
            "Disconnected LogoutReset", "Connecting None", "sso https://corp.example/sso", "Idle None", "Connected None", "logged in"), seen)
    }
}

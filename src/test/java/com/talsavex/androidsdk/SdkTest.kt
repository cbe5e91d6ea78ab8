package com.talsavex.androidsdk

import android.os.Looper
import com.talsavex.androidsdk.auth.OAuthAuthenticator
import com.talsavex.nativecore.Core
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts each test with an empty service and a new Webex, the way an app starts the SDK. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTest {
    lateinit var webex: Webex
    /**
     * Fails the test when no wrapper exists, as after sign-out.
     */
    val wrapper: OmniusWrapper get() = OmniusWrapper.instance!!

    @Before
    fun startSdk() {
        // Both resets come before Webex is built, because a new Webex reuses process-wide state
        // left by an earlier test.
        Core.reset()
        WebexInternal.reset()
        webex = Webex(RuntimeEnvironment.getApplication(), OAuthAuthenticator("client-id", "client-secret", "app://redirect"))
    }

    /** Runs an SDK call and returns what its handler received. */
    fun <T> call(job: (CompletionHandler<T>) -> Unit): Result<T> {
        var answer: Result<T>? = null
        job(CompletionHandler { answer = it })
        // Idling runs whatever is queued on the main looper, so a handler delivered there has run;
        // if none ran, answer!! fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        return answer!!
    }

    /** Runs an SDK call that must succeed and returns its data. */
    fun <T> ok(job: (CompletionHandler<T>) -> Unit): T {
        val result = call(job)
        assertTrue("expected success, got ${result.error}", result.isSuccessful)
        @Suppress("UNCHECKED_CAST")
        return result.data as T
    }

    fun errorOf(result: Result<*>): String? = result.error?.errorMessage

    fun signIn() {
        ok<Void> { wrapper.loginWithAuthCode("auth-code", "me@example.com", it) }
    }
}

/*
 * Checks how Webex starts for the process and the sign-in, search and base64 calls built on that
 * start. Only one OmniusWrapper exists per process: a second Webex reuses it and keeps the first
 * client id. Only signOut clears it, so the next Webex builds a new one.
 */
package com.talsavex.androidsdk

import com.talsavex.androidsdk.auth.OAuthWebViewAuthenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Start, sign-in, search and base64 ids through Webex. */
class WebexTest : SdkTest() {
    @Test
    fun startsOnceForTheProcess() {
        assertEquals("3.0.0", webex.version)
        val first = wrapper
        val delegate = object : WebexDelegate {}
        webex.delegate = delegate
        // A second Webex with other credentials must reuse the first wrapper and delegate and keep
        // the first client id.
        val second = Webex(RuntimeEnvironment.getApplication(), OAuthWebViewAuthenticator("other", "secret", "app://other"))
        assertSame(first, wrapper)
        assertSame(delegate, second.delegate)
        assertEquals("client-id", WebexInternal.clientId)
    }

    @Test
    fun signsInAndOut() {
        assertTrue(wrapper.getAuthorizationUrl("me@example.com").contains("client_id=client-id"))
        assertFalse(call<Void> { wrapper.loginWithAuthCode("", "me@example.com", it) }.isSuccessful)
        // No user has signed in yet, so there is no cached user to restore.
        assertFalse(call<Void> { webex.attemptToLoginWithCachedUser(it) }.isSuccessful)
        ok<Void> { wrapper.loginWithJWT("token", it) }
        assertTrue(wrapper.isLoggedIn())
        val first = wrapper
        ok<Void> { webex.signOut(it) }
        // signOut clears the shared instance, so the next Webex gets a new wrapper that is signed
        // out.
        assertEquals(null, OmniusWrapper.instance)
        webex = Webex(RuntimeEnvironment.getApplication(), OAuthWebViewAuthenticator("client-id", "secret", "app://redirect"))
        assertNotSame(first, wrapper)
        assertFalse(wrapper.isLoggedIn())
        // Signing out with nobody signed in fails.
        assertFalse(call<Void> { webex.signOut(it) }.isSuccessful)
    }

    @Test
    fun cachedUserSignsInAgain() {
        signIn()
        ok<Void> { webex.attemptToLoginWithCachedUser(it) }
        assertTrue(wrapper.isLoggedIn())
    }

    @Test
    fun searchFindsSpacesByTitle() {
        val space = ok { webex.spaces.create("Design review", null, it) }
        ok { webex.spaces.create("Lunch", null, it) }
        // The search matches the title regardless of case and leaves out Lunch.
        val found = ok { webex.getSearchResult("design", it) }
        assertEquals(listOf(space.id), found.map { it.conversationId })
    }

    @Test
    fun base64IdsComeBack() {
        val encoded = ok { webex.base64Encode(ResourceType.Rooms, "space-1", it) }
        assertEquals("space-1", webex.base64Decode(encoded))
        // Input that is not an encoded id decodes to an empty string instead of failing.
        assertEquals("", webex.base64Decode("not an id"))
    }
}

package com.talsavex.androidsdk.auth

/**
 * OAuth sign-in with the app's own client credentials.
 */
class OAuthAuthenticator(val clientId: String, val clientSecret: String, val redirectUri: String) : Authenticator

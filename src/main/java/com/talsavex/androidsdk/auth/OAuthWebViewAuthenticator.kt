package com.talsavex.androidsdk.auth

/**
 * OAuth sign-in whose authorization page is shown in a web view.
 */
class OAuthWebViewAuthenticator(val clientId: String, val clientSecret: String, val redirectUri: String) : Authenticator

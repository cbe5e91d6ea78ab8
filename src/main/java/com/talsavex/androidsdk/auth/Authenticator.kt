package com.talsavex.androidsdk.auth

/**
 * How the app signs its user in; handed to Webex when it is created.
 */
interface Authenticator

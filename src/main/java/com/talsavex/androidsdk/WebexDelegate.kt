package com.talsavex.androidsdk

import com.talsavex.androidsdk.auth.PhoneServiceRegistrationFailureReason
import com.talsavex.androidsdk.auth.UCLoginServerConnectionStatus
import com.daltadex.scf.commonhead.models.Message

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface WebexDelegate {
    // for UC connection states
    /**
     * Called when UC service required the login view to be shown.
     * @param ssoUrl : Use it if UC domain is SSO enabled, can respond this by calling @link Webex.setUCDomainServerUrl(...)
     */
    fun showUCSSOLoginView (ssoUrl: String) {}
    /**
     * User can set CUCM server user/password
     * Username and Password credential of the CUCM has to be set by calling @link Webex.setCUCMCredential(username,  password)
     */
    fun showUCNonSSOLoginView () {}

    /**
     * Called when UC login failed
     */
    fun onUCLoginFailed () {}

    /**
     * called when UC connection successful
     */
    fun onUCLoggedIn () {}

    /**
     * Called when UC server connection state changed
     */
    fun onUCServerConnectionStateChanged(status: UCLoginServerConnectionStatus, failureReason: PhoneServiceRegistrationFailureReason) {}

    //Messages Client
    /**
     * Provide the messages in specific conversation on arrival of a message
     */
    fun newMessagesAvailable(conversationId: String, messages: List<Message>) { }
}

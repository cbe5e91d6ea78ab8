package com.talsavex.androidsdk.internal;

import com.daltadex.scf.commonhead.models.PhoneServiceRegistrationFailureReason;
import com.daltadex.scf.commonhead.models.UCLoginServerConnectionStatus;

/**
 * The calls that the native bridge makes into the SDK about UC (CUCM) login.
 */
public interface IOmniusServiceBridgeCallback {
    /**
     * ssoUrl is the page to show for single sign-on.
     */
    void showUCSSOLoginView(String ssoUrl);

    void showUCNonSSOLoginView();

    void onUCLoginFailed();

    void onUCLoggedIn();

    /**
     * These are the commonhead enums, not the public auth enums of the same names.
     */
    void onUCServerConnectionStateChanged(UCLoginServerConnectionStatus status,
                                          PhoneServiceRegistrationFailureReason failureReason);
}

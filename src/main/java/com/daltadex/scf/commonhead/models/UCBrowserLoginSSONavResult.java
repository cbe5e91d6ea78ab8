/*
 * Results of a browser SSO login navigation, with separate values for 4xx, 5xx, certificate and
 * unknown failures.
 */
package com.daltadex.scf.commonhead.models;

public enum UCBrowserLoginSSONavResult {
    Success,
    FailedWith4xx,
    FailedWith5xx,
    UnknownError,
    FailedWithCertError,
}

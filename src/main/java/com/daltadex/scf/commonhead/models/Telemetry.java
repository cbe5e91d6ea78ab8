/*
 * Telemetry events that can be reported, one for each constant.
 */
package com.daltadex.scf.commonhead.models;

public enum Telemetry {
    AuthCodeReceived,

    WebexLoggedIn,
}

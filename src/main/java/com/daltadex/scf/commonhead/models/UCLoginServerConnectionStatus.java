/*
 * States of the login server connection: Idle, Connecting, Connected, Disconnected and Failed.
 */
package com.daltadex.scf.commonhead.models;

public enum UCLoginServerConnectionStatus {
    Idle,

    Connecting,
    Connected,

    Disconnected,

    Failed,
}

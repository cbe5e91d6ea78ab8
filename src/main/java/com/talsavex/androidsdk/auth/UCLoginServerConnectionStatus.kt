package com.talsavex.androidsdk.auth

/**
 * The state of the UC (CUCM) server connection.
 */
enum class UCLoginServerConnectionStatus {
    /**
     * Failed is its own state, apart from Disconnected. The bridge reports a failure reason
     * alongside the status.
     */
    Idle, Connecting, Connected, Disconnected, Failed
}

package com.talsavex.androidsdk.utils

/**
 * Persisted settings shared across the SDK.
 */
interface Settings {
    /**
     * Get current used mac address for ecc
     */
    var macAddressForEcc: String?
}

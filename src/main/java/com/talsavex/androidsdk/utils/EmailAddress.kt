package com.talsavex.androidsdk.utils

/**
 * An email address. toString gives the bare address.
 */
class EmailAddress(val address: String) {
    /**
     * String templates and concatenation get the bare address, with no class name around it.
     */
    override fun toString(): String = address
}

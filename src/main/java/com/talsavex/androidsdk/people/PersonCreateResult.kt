/*
 * Outcome codes for creating a person; names other than NoError become error text.
 */
package com.talsavex.androidsdk.people

enum class PersonCreateResult {
    NoError, InternalError, InvalidPayload, Unauthorized
}

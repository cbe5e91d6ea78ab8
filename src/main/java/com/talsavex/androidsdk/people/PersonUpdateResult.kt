/*
 * Outcome codes for updating a person; names other than NoError become error text.
 */
package com.talsavex.androidsdk.people

enum class PersonUpdateResult {
    NoError, InternalError, PersonNotFound, InvalidPayload, Unauthorized
}

/*
 * Outcome codes for deleting a person; names other than NoError become error text.
 */
package com.talsavex.androidsdk.people

enum class PersonDeleteResult {
    NoError, InternalError, PersonNotFound, InvalidPayload, Unauthorized
}

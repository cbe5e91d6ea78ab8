/*
 * Outcome codes for fetching a person; names other than NoError become error text.
 */
package com.talsavex.androidsdk.people

enum class PersonGetResult {
    NoError, InternalError, PersonNotFound
}

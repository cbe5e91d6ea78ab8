/*
 * Contract for person operations. Each result arrives through a CompletionHandler: a Person, a
 * list of Person, or Void for delete.
 */
package com.talsavex.androidsdk.people

import com.talsavex.androidsdk.CompletionHandler

/**
 * Reads, lists, creates, updates and deletes people.
 */
interface PersonClient {
    fun getMe(handler: CompletionHandler<Person>)

    fun get(personId: String, handler: CompletionHandler<Person>)

    /**
     * This list overload filters by email, display name, id and org id. The overload below leaves
     * out id and orgId.
     */
    fun list(email: String?, displayName: String?, id: String?, orgId: String?, max: Int, handler: CompletionHandler<List<Person>>)

    fun list(email: String?, displayName: String?, max: Int, handler: CompletionHandler<List<Person>>)

    /**
     * Only email is required here. The other fields are nullable strings, and roles and licenses
     * are each passed as one string.
     */
    fun create(email: String, displayName: String?, firstName: String?, lastName: String?, avatar: String?, orgId: String?, roles: String?, licenses: String?, handler: CompletionHandler<Person>)

    /**
     * Update takes the same nullable fields as create, keyed by personId.
     */
    fun update(personId: String, email: String?, displayName: String?, firstName: String?, lastName: String?, avatar: String?, orgId: String?, roles: String?, licenses: String?, handler: CompletionHandler<Person>)

    fun delete(personId: String, handler: CompletionHandler<Void>)
}

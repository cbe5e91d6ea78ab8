/*
 * Implements the SDK person operations by forwarding each call to the IOmniusServiceBridge and
 * translating its asynchronous answers. Every method hands the bridge an anonymous
 * CompletionHandler. When that handler fires, it reads the returned pair, or the bare code in
 * delete's case, and converts the bridge result code with castByName. It then compares the code
 * with NoError. On success, commonhead Person models are wrapped in the SDK Person; otherwise the
 * caller's handler receives an error whose text is the code's toString(). Exceptions thrown while
 * invoking the bridge are reported to the same handler, with the exception message as the error
 * text.
 */
package com.talsavex.androidsdk.people.internal

import android.util.Pair
import androidx.annotation.NonNull
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.people.Person
import com.talsavex.androidsdk.people.PersonClient
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.ListPersonsResult
import com.daltadex.scf.commonhead.models.PersonCreateResult
import com.daltadex.scf.commonhead.models.PersonDeleteResult
import com.daltadex.scf.commonhead.models.PersonGetResult
import com.daltadex.scf.commonhead.models.PersonUpdateResult

/**
 * Holds no state besides the bridge, so calls share nothing and need no particular order.
 * BaseLogger supplies the logDebug used by list.
 */
class PersonClientImpl(private val omniusBridge: IOmniusServiceBridge) : BaseLogger(), PersonClient {

    /**
     * Fetches the current user. A missing data payload is reported as "PersonNotFound", not as an
     * internal error, unlike create, update and delete.
     */
    override fun getMe(handler: CompletionHandler<Person>) {
        try {
            omniusBridge.getMe(object : CompletionHandler<Pair<PersonGetResult, com.daltadex.scf.commonhead.models.Person>> {
                override fun onComplete(result: Result<Pair<PersonGetResult, com.daltadex.scf.commonhead.models.Person>>) {
                    // Data is null when the bridge returns no pair at all. Each branch below calls
                    // the caller's handler once.
                    val data = result.data
                    if (data != null) {
                        val retCode = data.first
                        val person = data.second
                        // Converts the bridge's code into the SDK PersonGetResult so it can be
                        // compared with the SDK NoError constant.
                        val personGetResult = castByName(retCode, com.talsavex.androidsdk.people.PersonGetResult::class.java)
                        if (com.talsavex.androidsdk.people.PersonGetResult.NoError == personGetResult) {
                            handler.onComplete(ResultImpl.success(Person(person)))
                        } else {
                            // The error text is the enum name; for example, a converted
                            // PersonNotFound code yields the message "PersonNotFound".
                            handler.onComplete(ResultImpl.error(personGetResult.toString()))
                        }
                    } else {
                        handler.onComplete(ResultImpl.error(com.talsavex.androidsdk.people.PersonGetResult.PersonNotFound.toString()))
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown while making the bridge call, and e.message becomes the
            // error text.
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Follows the same flow as getMe, but for the given personId, which is passed to the bridge
     * unchanged.
     */
    override fun get(@NonNull personId: String, handler: CompletionHandler<Person>) {
        try {
            omniusBridge.getPersonWithId(personId, object : CompletionHandler<Pair<PersonGetResult, com.daltadex.scf.commonhead.models.Person>> {
                override fun onComplete(result: Result<Pair<PersonGetResult, com.daltadex.scf.commonhead.models.Person>>) {
                    val data = result.data
                    if (data != null) {
                        val retCode = data.first
                        val person = data.second
                        val personGetResult = castByName(retCode, com.talsavex.androidsdk.people.PersonGetResult::class.java)
                        if (com.talsavex.androidsdk.people.PersonGetResult.NoError == personGetResult) {
                            handler.onComplete(ResultImpl.success(Person(person)))
                        } else {
                            handler.onComplete(ResultImpl.error(personGetResult.toString()))
                        }
                    } else {
                        // No payload is treated as not found, which gives the text
                        // "PersonNotFound".
                        handler.onComplete(ResultImpl.error(com.talsavex.androidsdk.people.PersonGetResult.PersonNotFound.toString()))
                    }
                } 
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }    
    }

    /**
     * Filters people by any combination of email, displayName, id and orgId. Null filters reach
     * the bridge as null, and max is forwarded unchanged.
     */
    override fun list(email: String?, displayName: String?, id: String?, orgId: String?, max: Int, handler: CompletionHandler<List<Person>>) {
        try {
            omniusBridge.listPersons(email, displayName, id, orgId, max, object : CompletionHandler<Pair<ListPersonsResult, List<com.daltadex.scf.commonhead.models.Person>>> {
                override fun onComplete(result: Result<Pair<ListPersonsResult, List<com.daltadex.scf.commonhead.models.Person>>>) {
                    val data = result.data
                    if (data != null) {
                        val retCode = data.first
                        val persons = data.second
                        // The code already has the commonhead ListPersonsResult type and is
                        // compared with that type's NoError, not with an SDK enum.
                        val listPersonsResult = castByName(retCode, ListPersonsResult::class.java)
                        logDebug("PersonClient", "listPersons listPersonsResult: ${listPersonsResult}")
                        if (ListPersonsResult.NoError == listPersonsResult) {
                            // Each commonhead Person is converted separately, so an empty list
                            // from the bridge yields a successful empty list.
                            val people = persons.map{person -> Person(person)}
                            logDebug("PersonClient", "listPersons peoples size: ${people.size}")
                            handler.onComplete(ResultImpl.success(people))
                        } else {
                            handler.onComplete(ResultImpl.error(listPersonsResult.toString()))
                        }
                    } else {
                        // A missing payload is reported with the bridge enum's InternalError text
                        // rather than an SDK name.
                        handler.onComplete(ResultImpl.error(ListPersonsResult.InternalError.toString()))
                    }
                } 
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Convenience overload that leaves the id and orgId filters null; for example, list(e, n, 10,
     * h) behaves as list(e, n, null, null, 10, h).
     */
    override fun list(email: String?, displayName: String?, max: Int, handler: CompletionHandler<List<Person>>) {
        list(email, displayName, null, null, max, handler)
    }

    /**
     * Creates a person. email is the only non-null input, and roles and licenses are plain strings
     * forwarded as given.
     */
    override fun create(email: String, displayName: String?, firstName: String?, lastName: String?, avatar: String?, orgId: String?, roles: String?, licenses: String?, handler: CompletionHandler<Person>) {
        try {
            omniusBridge.createPerson(email, displayName, firstName, lastName, avatar, orgId, roles, licenses, object : CompletionHandler<Pair<PersonCreateResult, com.daltadex.scf.commonhead.models.Person>> {
                override fun onComplete(result: Result<Pair<PersonCreateResult, com.daltadex.scf.commonhead.models.Person>>) {
                    val data = result.data
                    if (data != null) {
                        val retCode = data.first
                        val person = data.second
                        // A converted InvalidPayload code, for example, becomes the error text
                        // "InvalidPayload" instead of a wrapped Person.
                        val personCreateResult = castByName(retCode, com.talsavex.androidsdk.people.PersonCreateResult::class.java)
                        if (com.talsavex.androidsdk.people.PersonCreateResult.NoError == personCreateResult) {
                            handler.onComplete(ResultImpl.success(Person(person)))
                        } else {
                            handler.onComplete(ResultImpl.error(personCreateResult.toString()))
                        }
                    } else {
                        // Unlike the get paths, a missing payload here reports "InternalError".
                        handler.onComplete(ResultImpl.error(com.talsavex.androidsdk.people.PersonCreateResult.InternalError.toString()))
                    }
                } 
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }    
    }

    /**
     * Updates the person with personId. The optional fields are forwarded as given, nulls
     * included, and the bridge's returned Person is wrapped on success.
     */
    override fun update(personId: String, email: String?, displayName: String?, firstName: String?, lastName: String?, avatar: String?, orgId: String?, roles: String?, licenses: String?, handler: CompletionHandler<Person>) {
        try {
            omniusBridge.updatePerson(personId, email, displayName, firstName, lastName, avatar, orgId, roles, licenses, object : CompletionHandler<Pair<PersonUpdateResult, com.daltadex.scf.commonhead.models.Person>> {
                override fun onComplete(result: Result<Pair<PersonUpdateResult, com.daltadex.scf.commonhead.models.Person>>) {
                    val data = result.data
                    if (data != null) {
                        val retCode = data.first
                        val person = data.second
                        // Converts the bridge code to the SDK PersonUpdateResult; any value other
                        // than NoError, such as PersonNotFound, becomes error text.
                        val personUpdateResult = castByName(retCode, com.talsavex.androidsdk.people.PersonUpdateResult::class.java)
                        if (com.talsavex.androidsdk.people.PersonUpdateResult.NoError == personUpdateResult) {
                            handler.onComplete(ResultImpl.success(Person(person)))
                        } else {
                            handler.onComplete(ResultImpl.error(personUpdateResult.toString()))
                        }
                    } else {
                        // A missing payload reports "InternalError".
                        handler.onComplete(ResultImpl.error(com.talsavex.androidsdk.people.PersonUpdateResult.InternalError.toString()))
                    }
                } 
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }    
    }

    /**
     * Deletes a person. The bridge answers with a bare PersonDeleteResult instead of a pair, so
     * there is no person to convert.
     */
    override fun delete(personId: String, handler: CompletionHandler<Void>) {
        try {
            omniusBridge.deletePerson(personId, object : CompletionHandler<PersonDeleteResult> {
                override fun onComplete(result: Result<PersonDeleteResult>) {
                    val data = result.data
                    if (data != null) {
                        val deletePersonResult = castByName(data, com.talsavex.androidsdk.people.PersonDeleteResult::class.java)
                        if (com.talsavex.androidsdk.people.PersonDeleteResult.NoError == deletePersonResult) {
                            // Success carries no value, matching the Void handler type.
                            handler.onComplete(ResultImpl.success())
                        } else {
                            handler.onComplete(ResultImpl.error(deletePersonResult.toString()))
                        }
                    } else {
                        // A missing code reports "InternalError".
                        handler.onComplete(ResultImpl.error(com.talsavex.androidsdk.people.PersonDeleteResult.InternalError.toString()))
                    }
                } 
            })
        } catch (e: Exception) {
            // Exceptions raised while starting the delete are reported with their message as the
            // error text.
            handler.onComplete(ResultImpl.error(e.message))
        }    
    }

}

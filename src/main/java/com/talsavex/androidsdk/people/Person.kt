/*
 * Holds an SDK view of a person whose properties have private setters, so values arrive only
 * through the converting constructor from the commonhead Person model. The no-argument constructor
 * leaves every field null except created. toString renders the whole object as JSON through Gson.
 */
package com.talsavex.androidsdk.people

import com.google.gson.Gson
import java.util.Date

class Person() {
    var id: String? = null
        private set

    var emails: List<String>? = null
        private set

    var displayName: String? = null
        private set

    var nickName: String? = null
        private set

    var firstName: String? = null
        private set

    var lastName: String? = null
        private set

    var avatar: String? = null
        private set

    var orgId: String? = null
        private set

    /**
     * Defaults to the moment of construction, and the converting constructor replaces it.
     */
    var created: Date = Date()
        private set

    var lastActivity: String? = null
        private set

    var status: String? = null
        private set

    var type: String? = null
        private set

    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    constructor(person: com.daltadex.scf.commonhead.models.Person) : this() {
        id = person.personId
        emails = person.emails.map { it.address }
        displayName = person.displayName
        nickName = person.nickName
        firstName = person.firstName
        lastName = person.lastName
        avatar = person.avatar
        orgId = person.orgId
        created = Date(person.created)
        // Unlike created, lastActivity is stored as Date.toString() text rather than as a Date.
        lastActivity = Date(person.lastActivity).toString()
        status = person.status
        type = person.type
    }
}

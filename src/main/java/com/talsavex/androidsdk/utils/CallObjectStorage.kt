/*
 * Keeps one shared list of Call objects, added once each and found or removed by callId.
 */
package com.talsavex.androidsdk.utils

import com.talsavex.androidsdk.phone.Call

import java.util.ArrayList

object CallObjectStorage {
    private val callObjects: ArrayList<Call> = ArrayList()

    fun addCallObject(call: Call) {
        // Equality decides duplicates, so distinct calls sharing a callId are both kept.
        if (!callObjects.contains(call)) {
            callObjects.add(call)
        }
    }

    fun removeCallObject(callId: String) {
        callObjects.removeAll { it.callId == callId }
    }

    fun getCallObject(callId: String): Call? {
        for (call in callObjects) {
            if (call.callId == callId) {
                return call
            }
        }
        return null
    }

    fun getCalls(): ArrayList<Call> {
        // Returns the live list, so caller changes alter the stored calls.
        return callObjects
    }

    fun clearStorage() {
        callObjects.clear()
    }
}

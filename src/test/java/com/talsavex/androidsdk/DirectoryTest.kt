/*
 * Runs teams, webhooks and people through their Webex clients end to end. It also pins the error
 * names returned for missing, archived or invalid entries.
 */
package com.talsavex.androidsdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Teams, webhooks and people through Webex. */
class DirectoryTest : SdkTest() {
    @Test
    fun teams() {
        val team = ok { webex.teams.create("Design", it) }
        assertEquals("Design", ok { webex.teams.get(team.id, it) }.name)
        assertEquals("Product", ok { webex.teams.update(team.id, "Product", it) }.name)
        assertEquals(listOf("Product"), ok { webex.teams.list(10, it) }.map { it.name })
        // After deletion the list is empty, yet a second delete reports AlreadyArchived rather
        // than a not-found error.
        ok<Void> { webex.teams.delete(team.id, it) }
        assertTrue(ok { webex.teams.list(10, it) }.isEmpty())
        assertEquals("AlreadyArchived", errorOf(call<Void> { webex.teams.delete(team.id, it) }))
        assertEquals("TeamNotFound", errorOf(call { webex.teams.get("nope", it) }))
        assertEquals("InvalidTeamName", errorOf(call { webex.teams.update(team.id, "", it) }))
    }

    @Test
    fun webhooks() {
        // A null filter is accepted, and the new webhook comes back with status active.
        val hook = ok { webex.webhooks.create("hook", "https://app.example/hook", "messages", "created", null, "s3cret", it) }
        assertEquals("active", ok { webex.webhooks.get(hook.id, it) }.status)
        // Passing null for secret and "inactive" for status changes name, URL and status in one
        // call.
        assertEquals("inactive", ok { webex.webhooks.update(hook.id, "hook2", "https://app.example/h2", null, "inactive", it) }.status)
        // A max of 0 still returns the one existing webhook.
        assertEquals(listOf("hook2"), ok { webex.webhooks.list(0, it) }.map { it.name })
        ok<Void> { webex.webhooks.delete(hook.id, it) }
        assertEquals("WebhookNotFound", errorOf(call { webex.webhooks.get(hook.id, it) }))
        assertEquals("InvalidPayload", errorOf(call { webex.webhooks.create("", "", "messages", "created", null, null, it) }))
    }

    @Test
    fun people() {
        signIn()
        assertEquals(listOf("me@example.com"), ok { webex.people.getMe(it) }.emails)
        val ann = ok { webex.people.create("ann@example.com", "Ann", "Ann", "Lee", null, null, null, null, it) }
        assertEquals("Ann", ok { webex.people.get(ann.id!!, it) }.displayName)
        assertEquals(listOf(ann.id), ok { webex.people.list("ann@example.com", null, 10, it) }.map { it.id })
        // The second list overload finds the same person by id.
        assertEquals(listOf(ann.id), ok { webex.people.list(null, null, ann.id, null, 10, it) }.map { it.id })
        assertEquals("Annie", ok { webex.people.update(ann.id!!, null, "Annie", null, null, null, null, null, null, it) }.displayName)
        ok<Void> { webex.people.delete(ann.id!!, it) }
        assertEquals("PersonNotFound", errorOf(call { webex.people.get(ann.id!!, it) }))
        // Unlike teams, deleting a person twice reports PersonNotFound.
        assertEquals("PersonNotFound", errorOf(call<Void> { webex.people.delete(ann.id!!, it) }))
        assertEquals("InvalidPayload", errorOf(call { webex.people.create("", null, null, null, null, null, null, null, it) }))
    }
}

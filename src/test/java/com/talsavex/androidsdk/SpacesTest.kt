/*
 * Drives the space, membership and team-membership clients of Webex against the in-memory service
 * that SdkTest resets before each test. Each step goes through ok or call, which idle the main
 * looper, so handlers and observer events have fired before the next assertion runs. Observers
 * append one string per event, so a test can check both which events arrived and their order.
 * Clearing an observer with null must stop further events, which is checked by creating one more
 * item afterwards.
 */
package com.talsavex.androidsdk

import com.talsavex.androidsdk.membership.MembershipObserver
import com.talsavex.androidsdk.space.Space
import com.talsavex.androidsdk.space.SpaceClient
import com.talsavex.androidsdk.space.SpaceObserver
import com.daltadex.scf.commonhead.models.DeleteSpaceResult
import com.talsavex.nativecore.Core
import com.talsavex.nativecore.Messaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Spaces, memberships and team memberships through Webex. */
class SpacesTest : SdkTest() {
    @Test
    fun spaces() {
        val events = mutableListOf<String>()
        webex.spaces.setSpaceObserver(object : SpaceObserver {
            override fun onEvent(event: WebexEvent) {
                events += when (event) {
                    is SpaceObserver.SpaceCreated -> "created ${event.space.title}"
                    is SpaceObserver.SpaceUpdated -> "updated ${event.space.title}"
                    else -> event.toString()
                }
            }
        })
        // Creating the team must raise no space event: the list asserted below holds only two
        // creations and one update.
        val team = ok { webex.teams.create("Design", it) }
        // Passing the team id puts this space in the team, so listing by that team later must
        // return this space alone.
        val inTeam = ok { webex.spaces.create("Sketches", team.id, it) }
        val other = ok { webex.spaces.create("Lunch", null, it) }
        assertEquals("Drafts", ok { webex.spaces.update(inTeam.id!!, "Drafts", it) }.title)
        assertEquals(listOf("created Sketches", "created Lunch", "updated Drafts"), events)
        assertEquals(listOf(inTeam.id), ok { webex.spaces.list(team.id, null, null, null, it) }.map { it.id })
        // An unknown team id fails with the message TeamNotFound rather than returning an empty
        // list.
        assertEquals("TeamNotFound", errorOf(call { webex.spaces.list("nope", null, null, null, it) }))
        // The max of 1 caps the result at one space, while the read-status list below holds two.
        assertEquals(1, ok { webex.spaces.list(null, 1, Space.SpaceType.GROUP, SpaceClient.SortBy.CREATED, it) }.size)
        assertEquals(Space.SpaceType.GROUP, ok { webex.spaces.get(other.id!!, it) }.spaceType)
        assertEquals(other.id, ok { webex.spaces.getWithReadStatus(other.id!!, it) }.id)
        assertEquals(2, ok { webex.spaces.listWithReadStatus(10, it) }.size)
        assertEquals(other.id, ok { webex.spaces.getMeetingInfo(other.id!!, it) }.spaceId)
        // No call was dialled, so no space is expected to have an active call.
        assertTrue(ok { webex.spaces.listWithActiveCalls(it) }.isEmpty())
        assertTrue(call<DeleteSpaceResult> { webex.spaces.delete(other.id!!, it) }.isSuccessful)
        assertFalse(call { webex.spaces.get(other.id!!, it) }.isSuccessful)
        assertFalse(call { webex.spaces.create("", null, it) }.isSuccessful)
        webex.spaces.setSpaceObserver(null)
        ok { webex.spaces.create("Quiet", null, it) }
        // Still three events: with the observer cleared, creating Quiet adds none.
        assertEquals(3, events.size)
    }

    @Test
    fun memberships() {
        // Signing in fixes the signed-in user's email, which the read-status lookup and the event
        // filter below rely on.
        signIn()
        val events = mutableListOf<String>()
        webex.memberships.setMembershipObserver(object : MembershipObserver {
            override fun onEvent(event: WebexEvent) {
                events += when (event) {
                    is MembershipObserver.MembershipCreated -> "created ${event.membership.personEmail}"
                    is MembershipObserver.MembershipUpdated -> "updated ${event.membership.isModerator}"
                    is MembershipObserver.MembershipDeleted -> "deleted ${event.membership.personEmail}"
                    is MembershipObserver.MembershipMessageSeen -> "seen ${event.lastSeenMessageId}"
                    else -> event.toString()
                }
            }
        })
        val space = ok { webex.spaces.create("Design", null, it) }
        val ann = ok { webex.people.create("ann@example.com", "Ann", null, null, null, null, null, null, it) }
        val byId = ok { webex.memberships.create(space.id!!, ann.id, null, false, it) }
        val byEmail = ok { webex.memberships.create(space.id!!, null, "bob@example.com", false, it) }
        assertEquals("bob@example.com", ok { webex.memberships.get(byEmail.id!!, it) }.personEmail)
        assertTrue(ok { webex.memberships.update(byId.id!!, true, it) }.isModerator)
        // Three memberships: the creator's own plus the two added above.
        assertEquals(3, ok { webex.memberships.list(space.id, null, null, null, it) }.size)
        assertEquals(listOf(byId.id), ok { webex.memberships.list(space.id, ann.id, null, 10, it) }.map { it.id })
        assertEquals(listOf(byEmail.id), ok { webex.memberships.list(space.id, null, "bob@example.com", null, it) }.map { it.id })
        // Bob's message is posted straight into the service, as if sent from his side, so there is
        // something to mark as read.
        val posted = Messaging.remotePost(space.id!!, Core.personByEmail("bob@example.com"), "hi")
        // Marking it read must set the signed-in user's lastSeenId and also raise
        // MembershipMessageSeen.
        ok<Void> { webex.messages.markAsRead(space.id!!, posted.messageId, it) }
        assertEquals(posted.messageId, ok { webex.memberships.listWithReadStatus(space.id!!, it) }
            .first { it.member.personEmail == "me@example.com" }.lastSeenId)
        ok<Void> { webex.memberships.delete(byEmail.id!!, it) }
        assertFalse(call { webex.memberships.get(byEmail.id!!, it) }.isSuccessful)
        // With neither a person id nor an email there is nobody to add, so create fails.
        assertFalse(call { webex.memberships.create(space.id!!, null, null, false, it) }.isSuccessful)
        webex.memberships.setMembershipObserver(null)
        // Cara is added after the observer is cleared, so her creation must not appear in the
        // events.
        ok { webex.memberships.create(space.id!!, null, "cara@example.com", false, it) }
        // The filter drops the event for the creator's own membership, whose string starts with
        // "created me".
        assertEquals(listOf("created ann@example.com", "created bob@example.com", "updated true", "seen ${posted.messageId}",
            "deleted bob@example.com"), events.filter { !it.startsWith("created me") })
    }

    @Test
    fun teamMemberships() {
        val team = ok { webex.teams.create("Design", it) }
        val ann = ok { webex.people.create("ann@example.com", "Ann", null, null, null, null, null, null, it) }
        val byId = ok { webex.teamMembershipClient.create(team.id, ann.id, null, false, it) }
        val byEmail = ok { webex.teamMembershipClient.create(team.id, null, "bob@example.com", true, it) }
        assertEquals("bob@example.com", ok { webex.teamMembershipClient.get(byEmail.id!!, it) }.personEmail)
        assertTrue(ok { webex.teamMembershipClient.update(byId.id!!, true, it) }.isModerator)
        // containsAll lets the team list hold other memberships besides these two.
        assertTrue(ok { webex.teamMembershipClient.list(team.id, 10, it) }.map { it.id }.containsAll(listOf(byId.id, byEmail.id)))
        ok<Void> { webex.teamMembershipClient.delete(byId.id!!, it) }
        assertFalse(call { webex.teamMembershipClient.get(byId.id!!, it) }.isSuccessful)
        // Giving neither a person id nor an email fails with exactly this message.
        assertEquals("Can not create team membership", errorOf(call { webex.teamMembershipClient.create(team.id, null, null, false, it) }))
    }
}

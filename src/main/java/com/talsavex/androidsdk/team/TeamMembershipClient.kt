/*
 * Each operation answers through its CompletionHandler. list takes a nullable teamId, and create
 * takes both personId and personEmail as nullable, alongside the required teamId and moderator
 * flag.
 */
package com.talsavex.androidsdk.team

import com.talsavex.androidsdk.CompletionHandler

/**
 * Lists, reads, creates, updates and deletes team memberships.
 */
interface TeamMembershipClient {
    fun list(teamId: String?, max: Int, handler: CompletionHandler<List<TeamMembership>>)

    fun get(teamMembershipId: String, handler: CompletionHandler<TeamMembership>)

    fun delete(teamMembershipId: String, handler: CompletionHandler<Void>)

    fun update(teamMembershipId: String, isModerator: Boolean, handler: CompletionHandler<TeamMembership>)

    fun create(teamId: String, personId: String?, personEmail: String?, isModerator: Boolean, handler: CompletionHandler<TeamMembership>)
}

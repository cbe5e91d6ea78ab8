/*
 * Each operation answers through its CompletionHandler instead of a return value. delete has no
 * payload, so a success carries only Void.
 */
package com.talsavex.androidsdk.team

import com.talsavex.androidsdk.CompletionHandler

/**
 * Lists, creates, reads, renames and deletes teams.
 */
interface TeamClient {
    fun list(max: Int, handler: CompletionHandler<List<Team>>)

    fun create(name: String, handler: CompletionHandler<Team>)

    fun get(teamId: String, handler: CompletionHandler<Team>)

    fun update(teamId: String, name: String, handler: CompletionHandler<Team>)

    fun delete(teamId: String, handler: CompletionHandler<Void>)
}

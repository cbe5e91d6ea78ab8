/*
 * Implements TeamClient by calling the bridge. list gets its teams straight from listTeams and
 * converts each one. create, get and update hand the bridge a callback whose result pairs a status
 * with a bridge team, and all three share reply. delete gets a bare status and checks it itself.
 * Every method wraps the bridge call in try/catch and turns a thrown exception into an error
 * carrying its message, which may be null.
 */
package com.talsavex.androidsdk.team.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.team.Team
import com.talsavex.androidsdk.team.TeamClient
import com.daltadex.scf.commonhead.models.TeamArchiveResult
import com.daltadex.scf.commonhead.models.TeamCreateResult
import com.daltadex.scf.commonhead.models.TeamGetResult
import com.daltadex.scf.commonhead.models.TeamUpdateResult
import com.daltadex.scf.commonhead.models.Team as ChTeam

/**
 * TeamClient over the bridge's team calls. Only NoError yields a success; any other status is
 * reported by its name.
 */
class TeamClientImpl internal constructor(private val omniusBridge: IOmniusServiceBridge) : TeamClient {

    override fun list(max: Int, handler: CompletionHandler<List<Team>>) {
        try {
            // An empty bridge list still completes as a success, with an empty list.
            handler.onComplete(ResultImpl.success(omniusBridge.listTeams(max).map { Team(it) }))
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun create(name: String, handler: CompletionHandler<Team>) {
        try {
            // This catch sees an exception from the callback only if the bridge runs the callback
            // before createTeam returns.
            omniusBridge.createTeam(name) { result -> reply(handler, result, TeamCreateResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun get(teamId: String, handler: CompletionHandler<Team>) {
        try {
            omniusBridge.getTeamWithId(teamId) { result -> reply(handler, result, TeamGetResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun update(teamId: String, name: String, handler: CompletionHandler<Team>) {
        try {
            omniusBridge.updateTeamWithId(teamId, name) { result -> reply(handler, result, TeamUpdateResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun delete(teamId: String, handler: CompletionHandler<Void>) {
        try {
            // Here result.data is a TeamArchiveResult with no team attached, so the shared reply
            // helper does not fit.
            omniusBridge.deleteTeamWithId(teamId) { result ->
                result.data?.let { data ->
                    if (data == TeamArchiveResult.NoError) {
                        handler.onComplete(ResultImpl.success())
                    } else {
                        handler.onComplete(ResultImpl.error(data.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Team data"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Only NoError yields the team; any other status is reported by its name.
     */
    private fun <S> reply(handler: CompletionHandler<Team>, result: Result<Pair<S, ChTeam>>, noError: S) {
        // S is the status enum of the operation, so one helper serves create, get and update. Null
        // data completes with "No Team data", and a failing status leaves data.second unread.
        result.data?.let { data ->
            if (data.first == noError) {
                handler.onComplete(ResultImpl.success(Team(data.second)))
            } else {
                handler.onComplete(ResultImpl.error(data.first.toString()))
            }
        } ?: handler.onComplete(ResultImpl.error("No Team data"))
    }
}

/*
 * Turns team-membership operations on the injected bridge into CompletionHandler callbacks that
 * carry public TeamMembership models. Each public method calls the bridge with a callback. That
 * callback converts the first part of the payload into a status enum by name with castByName, and
 * reports converted data only when the status equals NoError. Any other status is reported as an
 * error whose text is that status's toString. A null payload gives a fixed error message, and
 * exceptions that escape the bridge call go to the same handler.
 */
package com.talsavex.androidsdk.team.internal

import android.util.Pair

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.team.DeleteTeamMembershipResult
import com.talsavex.androidsdk.team.GetTeamMembershipResult
import com.talsavex.androidsdk.team.TeamMembership
import com.talsavex.androidsdk.team.TeamMembershipClient
import com.talsavex.androidsdk.team.TeamMembershipUpdateResult
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.CreateTeamMembershipResult
import com.daltadex.scf.commonhead.models.TeamMembership as ChTeamMembership

/**
 * TeamMembershipClient exposes the APIs for performing Create, Delete, Update, Get, and List operations for team memberships.
 */

class TeamMembershipClientImpl internal constructor(private val omniusBridge: IOmniusServiceBridge):TeamMembershipClient {

    //region TeamMembership func
    override fun list(teamId: String?, max: Int, handler: CompletionHandler<List<TeamMembership>>) {
        try {
            // max and teamId are passed to the bridge unchanged; here the pair's second element is
            // a collection, not a single membership.
            omniusBridge.listTeamMemberships(teamId, max) { result ->
                result.data?.let { data ->
                    val teamMembershipResult = data.first.castByName(
                        GetTeamMembershipResult::class.java
                    )
                    // NoError is the only status that leads to success; every other status takes
                    // the error branch below.
                    if (GetTeamMembershipResult.NoError == teamMembershipResult) {
                        // Each bridge model is wrapped one-to-one in the order the bridge returned
                        // them, so three entries in data.second give a list of three
                        // TeamMembership objects.
                        val teamMembershipArr: List<TeamMembership> = data.second.map {
                            TeamMembership(it)
                        }
                        handler.onComplete(ResultImpl.success(teamMembershipArr))
                    } else {
                        handler.onComplete(ResultImpl.error(teamMembershipResult.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Team Membership data"))
            }
        } catch (e: Exception) {
            // Unlike the other methods, which pass only e.message, this one hands the whole
            // exception object to ResultImpl.error.
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun get(teamMembershipId: String, handler: CompletionHandler<TeamMembership>) {
        try {
            // Same shape as list, except that data.second is a single membership.
            omniusBridge.getTeamMembership(teamMembershipId) { result ->
                result.data?.let { data ->
                    val teamMembershipResult = data.first.castByName(
                        GetTeamMembershipResult::class.java
                    )
                    if (GetTeamMembershipResult.NoError == teamMembershipResult) {
                        handler.onComplete(ResultImpl.success(TeamMembership(data.second)))
                    } else {
                        handler.onComplete(ResultImpl.error(teamMembershipResult.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Team Membership data"))
            }
        } catch (e: Exception) {
             // Only the exception's message reaches the handler, so its type and stack trace are
             // lost here.
             handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun delete(teamMembershipId: String, handler: CompletionHandler<Void>) {
        try {
            // For delete the payload is the status value itself rather than a pair, so castByName
            // is applied directly to data.
            omniusBridge.deleteTeamMembership(teamMembershipId) { result ->
                result.data?.let { data ->
                    val teamMembershipDeleteResult = data.castByName(
                        DeleteTeamMembershipResult::class.java
                    )
                    if (DeleteTeamMembershipResult.NoError == teamMembershipDeleteResult) {
                        // Success carries no value, which matches the Void handler type.
                        handler.onComplete(ResultImpl.success())
                    } else {
                        handler.onComplete(ResultImpl.error(teamMembershipDeleteResult.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Team Membership data"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun update(
        teamMembershipId: String,
        isModerator: Boolean, handler: CompletionHandler<TeamMembership>
    ) {
        try {
            // Update reports its status through TeamMembershipUpdateResult, and on success the
            // returned pair also carries the updated membership.
            omniusBridge.updateTeamMembershipWith(
                teamMembershipId, isModerator
            ) { result ->
                result.data?.let { data ->
                    val teamMembershipResult = data.first.castByName(
                        TeamMembershipUpdateResult::class.java
                    )
                    if (TeamMembershipUpdateResult.NoError == teamMembershipResult) {
                        handler.onComplete(ResultImpl.success(TeamMembership(data.second)))
                    } else {
                        handler.onComplete(ResultImpl.error(teamMembershipResult.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No team Membership data"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun create(
        teamId: String,
        personId: String?,
        personEmail: String?,
        isModerator: Boolean, handler: CompletionHandler<TeamMembership>
    ) {
        try {
            // personId wins when both identifiers are given; personEmail is used only when
            // personId is null.
            if (personId != null) {
                omniusBridge.createTeamMembershipWithId(
                    teamId, personId, isModerator
                ) { result ->
                    onCreateTeamMembershipResult(handler, result)
                }
            }
            else if (personEmail != null) {
                omniusBridge.createTeamMembershipWithEmailId(
                    teamId, personEmail, isModerator
                ) { result ->
                    onCreateTeamMembershipResult(handler, result)
                }
            } else {
                // With neither identifier, no bridge call is made and the handler is called
                // synchronously, before create returns.
                handler.onComplete(ResultImpl.error("Can not create team membership"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Shared by both create paths, so the id-based and email-based calls report results in exactly
     * the same way.
     */
    private fun onCreateTeamMembershipResult(handler: CompletionHandler<TeamMembership>, result: Result<Pair<CreateTeamMembershipResult, ChTeamMembership>>) {
        result.data?.let { data ->
            val teamMembershipResult = data.first.castByName(
                CreateTeamMembershipResult::class.java
            )
            // Status values from CreateTeamMembershipResult are compared here, not the Get or
            // Update result enums used by the other operations.
            if (CreateTeamMembershipResult.NoError == teamMembershipResult) {
                handler.onComplete(ResultImpl.success(TeamMembership(data.second)))
            } else {
                handler.onComplete(ResultImpl.error(teamMembershipResult.toString()))
            }
        } ?: handler.onComplete(ResultImpl.error("No Membership data"))
    }
}

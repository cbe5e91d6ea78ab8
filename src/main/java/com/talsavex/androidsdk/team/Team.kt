/*
 * Copies id, name, creation time and deleted flag from the bridge team once. created goes through
 * Date(long) as milliseconds, and toString prints all four.
 */
package com.talsavex.androidsdk.team

import java.util.Date

/**
 * Public team model, filled from the bridge model.
 */
class Team(team: com.daltadex.scf.commonhead.models.Team) {
    var id: String = team.teamId
        private set

    var name: String = team.name
        private set

    var created: Date = Date(team.created)
        private set

    var isDeleted: Boolean = team.isDeleted
        private set

    override fun toString(): String = "Team(id=$id, name=$name, created=$created, isDeleted=$isDeleted)"
}

/*
 * Outcomes of updating a team: the fetch outcomes plus InvalidTeamName.
 */
package com.daltadex.scf.commonhead.models;

public enum TeamUpdateResult {
    NoError,
    InternalError,
    TeamNotFound,
    InvalidTeamName,
}

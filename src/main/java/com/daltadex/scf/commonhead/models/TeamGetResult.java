/*
 * Outcomes of fetching a team: success, internal error or team not found.
 */
package com.daltadex.scf.commonhead.models;

public enum TeamGetResult {
    NoError,
    InternalError,
    TeamNotFound,
}

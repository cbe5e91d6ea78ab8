/*
 * Outcomes of archiving a team: NoError for success and one value for each failure.
 */
package com.daltadex.scf.commonhead.models;

public enum TeamArchiveResult {
    NoError,
    InternalError,
    TeamNotFound,
    AlreadyArchived,
    UserIsNotModerator,
    ArchiveFailed,
}

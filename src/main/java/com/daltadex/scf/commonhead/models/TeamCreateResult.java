/*
 * Outcomes of creating a team: NoError or InternalError.
 */
package com.daltadex.scf.commonhead.models;

public enum TeamCreateResult {
    NoError,
    InternalError,
}

/*
 * Outcome codes for deleting a person, with NoError at ordinal 0.
 */
package com.daltadex.scf.commonhead.models;

public enum PersonDeleteResult
{
    NoError,
    InternalError,
    PersonNotFound,
    Unauthorized
}

package com.daltadex.scf.commonhead.models;

/**
 * Structure for ListTeamMembership API result.
 */
public enum ListTeamMembershipResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred list team membership
	InternalError, ///< Internal error occurred list team membership
	TeamNotFound ///< Team that defined by incoming teamId is not found locally
	;
}

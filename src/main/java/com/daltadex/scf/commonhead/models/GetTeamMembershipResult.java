package com.daltadex.scf.commonhead.models;

/**
 * Structure for GetTeamMembership API result.
 */
public enum GetTeamMembershipResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred while get team membership
	InternalError, ///< Internal error occurred while parsing team membership
	InvalidTeamMembershipId, ///< Given team membershipId is invalid.
	TeamNotFound ///< Team that defined by incoming teamId is not found locally
	;
}

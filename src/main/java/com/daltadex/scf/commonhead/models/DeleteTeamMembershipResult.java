package com.daltadex.scf.commonhead.models;

/**
 * Structure for DeleteTeamMembership API result.
 */
public enum DeleteTeamMembershipResult
{
	NoError, ///< No error occurred while deleting team membership
	InternalError, ///< Internal error occurred while deleting team membership
	InvalidTeamMembershipId, ///< Given teamMembershipId is invalid
	TeamNotFound, ///< Team not found in the local cache
	SpaceTypeDirect, ///< Space is a direct space
	NoPeople, ///< No people to remove
	LoadingError, ///< Can't parse incoming data.
	/**
	 * No description given; the name is the only meaning carried here.
	 */
	SelfNotInTeam,
	InsufficientTeamPrivileges ///< Non moderator trying to remove membership from moderated team
	;
}

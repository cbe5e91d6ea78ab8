package com.daltadex.scf.commonhead.models;

/**
 * Structure for CreateTeamMembership API result.
 */
public enum CreateTeamMembershipResult
{
	/**
	 * Unlike the space variant, InternalError sits second here, so ordinals differ between the two
	 * enums.
	 */
	NoError, ///< No error occurred while create team membership
	InternalError, ///< Can't parse incoming data.
	InvalidTeamId, ///< Incoming teamId is not valid.
	TeamNotFound, ///< Team that defined by incoming teamId is not found locally.
	NonModeratorCannotAddToModeratedTeam, ///< non-moderator member tried to add a member to moderated team
	UserDoesntExistInOrg, ///< User doesn't exist in the organization that blocked adding membership
	ExternalUserNotAllowed, ///< External user is not allowed
	CompanyPolicyPreventsMembershipCreation, ///< Company policy blocks adding membership
	BotCannotBeAdded, ///< Donot allow bots to join spaces
	BotCannotBeAddedToDirectSpace, ///< Donot allow bots to join direct spaces
	TeamGuestMemberNotEntitled, ///< User is not entitled to join spaces
	UserNotPartOfTeamOffice365, ///< User is not a part of office 365 team.
	UserNotPartOfOrganizationOffice365, ///< User is not a part of office 365 organization.
	/**
	 * Last constant; append new results after it to keep earlier ordinals stable.
	 */
	FailedToSetModerator
	;
}

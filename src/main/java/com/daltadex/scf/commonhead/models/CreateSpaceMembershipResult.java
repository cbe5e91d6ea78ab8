package com.daltadex.scf.commonhead.models;

/**
 * Structure for CreateSpaceMembership API result.
 */
public enum CreateSpaceMembershipResult
{
	/**
	 * Code reading ordinal values depends on this declaration order; append new results rather
	 * than inserting.
	 */
	NoError, ///< No error occurred
	InvalidSpaceId, ///< SpaceId is corrupted or empty
	NonModeratorCannotAddToModeratedSpace, ///< non-moderator member tried to add a member to moderated space
	UserDoesntExistInOrg, ///< User doesn't exist in the organization that blocked adding membership
	ExternalUserNotAllowed, ///< External user is not allowed
	CompanyPolicyPreventsMembershipCreation, ///< Company policy blocks adding membership
	BotCannotBeAdded, ///< Donot allow bots to join spaces
	BotCannotBeAddedToDirectSpace, ///< Donot allow bots to join direct spaces
	TeamGuestMemberNotEntitled, ///< User is not entitled to join spaces
	UserNotPartOfTeamOffice365, ///< User is not a part of office 365 team.
	UserNotPartOfOrganizationOffice365, ///< User is not a part of office 365 organization.
	/**
	 * No description given; the name is the only meaning carried here.
	 */
	FailedToSetModerator,
	FailedOperationDisallowedForCommercialGuest,
	InternalError ///< Internal error occurred while creating space membership
	;
}

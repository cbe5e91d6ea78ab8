package com.daltadex.scf.commonhead.models;

/**
 * Enumeration for ListMembership result.
 */
public enum ListMembershipResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InvalidSpaceId, ///< SpaceId is corrupted or empty.
	InvalidPersonId, ///< Personid is corrupted or empty.
	InternalError ///< Internal error occurred while listing membership.
	;
}

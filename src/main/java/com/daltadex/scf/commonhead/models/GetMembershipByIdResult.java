package com.daltadex.scf.commonhead.models;

/**
 * Enumeration for GetMembershipById result.
 */
public enum GetMembershipByIdResult
{
	/**
	 * NoError is last here, so its ordinal differs from most other result enums.
	 */
	InternalError, ///< Internal error while processing API call
	InvalidMembershipId, ///< Membership id is invalid.
	NoError ///< No error occurred.
	;
}

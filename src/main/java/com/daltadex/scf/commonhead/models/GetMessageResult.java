package com.daltadex.scf.commonhead.models;

/**
 * Enum describing get message result.
 */
public enum GetMessageResult
{
	/**
	 * NoError is last here, as in GetMembershipByIdResult.
	 */
	InternalError, ///< Internal error occurred while processing API call.
	InvalidMessageId, ///< Passed message id is not valid.
	NoError ///< No error occurred.
	;
}

package com.daltadex.scf.commonhead.models;

/**
 * Enum describing list person result.
 */
public enum ListPersonsResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InternalError, ///< Internal error occurred while processing API call.
	InvalidPayload, ///< Invalid payload provided.
	Unauthorized ///< Insufficient privileges to perform this operation.
	;
}

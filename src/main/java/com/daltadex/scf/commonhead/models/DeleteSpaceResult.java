package com.daltadex.scf.commonhead.models;

/**
 * Structure for DeleteSpace API result.
 */
public enum DeleteSpaceResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InternalError, ///< Internal error occurred while deleting space.
	InvalidSpaceId ///< Passed space id is not valid.
	;
}

package com.daltadex.scf.commonhead.models;

/**
 * Enumeration for ListMembershipsReadStatus result.
 */
public enum ListMembershipsReadStatusResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InvalidSpaceId, ///< Space id is corrupted or empty.
	InternalError ///< Internal error occurred while processing API call.
	;
}

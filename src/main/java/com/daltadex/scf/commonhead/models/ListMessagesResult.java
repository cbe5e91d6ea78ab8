package com.daltadex.scf.commonhead.models;

/**
 * Enum describing listmessages result.
 */
public enum ListMessagesResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InternalError, ///< Internal error occurred while processing API call.
	InvalidSpaceId ///< Passed space id is not valid.
	;
}

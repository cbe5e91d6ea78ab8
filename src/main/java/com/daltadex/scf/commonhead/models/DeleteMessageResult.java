package com.daltadex.scf.commonhead.models;

/**
 * Enum describing delete message result.
 */
public enum DeleteMessageResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< No error occurred.
	InternalError, ///< Internal error occurred while deleting message.
	InvalidMessageId ///< Passed message id is not valid.
	;
}

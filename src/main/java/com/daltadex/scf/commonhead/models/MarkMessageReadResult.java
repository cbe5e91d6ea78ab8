package com.daltadex.scf.commonhead.models;

/**
 * Defines enum class for the MarkAsRead function result
 */
public enum MarkMessageReadResult
{
	/**
	 * NoError is last here, so its ordinal differs from most other result enums.
	 */
	InternalError, ///< Internal error occurred while processing API call.
	InvalidMessageId, ///< Passed messageId is invalid.
	InvalidSpaceId, ///< Passed spaceId is invalid.
	FailedToMarkMessageRead, ///< Failed to mark message read
	AttemptedToMarkMessageReadBySender, ///< Attempting to mark message read by sender
	NoError ///< No error occurred.
	;
}

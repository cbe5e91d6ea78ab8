package com.daltadex.scf.commonhead.models;

/**
 * Returns details of the webhook with the specified webhook id
 */
public enum GetWebhookByIdResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< NoError error
	InternalError, ///< Internal error while processing API call
	WebhookNotFound ///< Did not find a webhook with provided id in the local cache
	;
}

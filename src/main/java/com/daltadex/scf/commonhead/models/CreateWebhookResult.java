package com.daltadex.scf.commonhead.models;

/**
 * Creates a webhook
 */
public enum CreateWebhookResult
{
	/**
	 * NoError is first, so it is also values()[0].
	 */
	NoError, ///< no error
	InternalError, ///< internal error while processing API call
	InvalidPayload ///< payload is empty or invalid
	;
}

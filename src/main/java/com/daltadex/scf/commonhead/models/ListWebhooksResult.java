package com.daltadex.scf.commonhead.models;

/**
 * Lists all of the webhooks owned by this user
 */
public enum ListWebhooksResult
{
	/**
	 * NoError is ordinal zero in this enum.
	 */
	NoError, ///< Success
	InternalError ///< Internal error while processing API call
	;
}

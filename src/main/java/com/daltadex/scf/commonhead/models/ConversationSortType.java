package com.daltadex.scf.commonhead.models;

/**
 * Enum describing how conversations will be sorted.
 */
public enum ConversationSortType
{
	/**
	 * Constant names are lowercase except byId; use them as spelled.
	 */
	byId, ///< sort conversation by their ids
	lastactivity, ///< sort conversation by their last activity
	created, ///< sort conversation by their time of creation
	none ///< no sorting performed
	;
}

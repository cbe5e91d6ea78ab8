package com.daltadex.scf.commonhead.models;

/**
 * Defines direction of a call.
 */
public enum CallDirection
{
	/**
	 * Undefined must stay first; Call uses values()[0] as its default direction.
	 */
	Undefined, ///< Undefined state
	Incoming, ///< Call is incoming.
	Outgoing
	;
}

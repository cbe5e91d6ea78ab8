package com.daltadex.scf.commonhead.models;

/**
 * Defines call association types.
 */
public enum CallAssociationType
{
	/**
	 * Undefined is first so values()[0] gives the neutral default.
	 */
	Undefined, ///< Undefined state
	Transfer, ///< Call is transferred.
	Merge
	;
}

package com.daltadex.scf.commonhead.models;

/**
 * Enum describing the different types of conversations there can be in the local cache.
 */
public enum ConversationType
{
	/**
	 * none marks an invalid type rather than a real conversation kind.
	 */
	direct, ///< direct conversation type
    group, ///< group conversation type
    none ///< invalid conversation type
    ;
}

package com.daltadex.scf.commonhead.models;

/**
 * Enum defining membership state
 */
public enum CallMembershipState
{
	/**
	 * UNKNOWN is first so values()[0] yields it as the default state.
	 */
	UNKNOWN, ///< Unknown state.
	IDLE, ///< Membership is in idle state.
	NOTIFIED, ///< Membership is in notified state.
	JOINED, ///< Membership is in joined state.
	LEFT, ///< Membership is in left state.
	DECLINED, ///< Membership is in declined state.
	WAITING ///< Membership is in waiting state.
	;
}

package com.talsavex.androidsdk.phone;

/**
 * One participant of a call.
 */
public interface CallMembership {

    /**
     * Same names as the bridge's membership states; converted by name.
     */
    enum State {
        /**
         * Renaming a constant breaks the by-name conversion.
         */
        UNKNOWN, IDLE, NOTIFIED, JOINED, LEFT, DECLINED, WAITING
    }

    String getPersonId();

    /**
     * The implementation returns null when the bridge gives no state.
     */
    State getState();

    boolean isInitiator();
}

/*
 * Kinds of change reported for a space: creation, update, and a call starting or ending.
 */
package com.daltadex.scf.commonhead.models;

public enum SpaceEvent {
    Create,
    Update,
    SpaceCallStarted,
    SpaceCallEnded,
}

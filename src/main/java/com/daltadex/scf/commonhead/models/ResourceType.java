/*
 * Lists the kinds of resource a Resource refers to; Memberships comes first and is the default.
 */
package com.daltadex.scf.commonhead.models;

public enum ResourceType {
    Memberships,
    Messages,
    Rooms,
}

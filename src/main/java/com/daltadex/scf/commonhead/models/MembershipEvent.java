/*
 * Names the membership event kinds: Create, Update, Delete and MessageSeen.
 */
package com.daltadex.scf.commonhead.models;

public enum MembershipEvent
{
    Create,
    Update,
    Delete,
    MessageSeen
}

/*
 * Names the message event kinds: received, deleted, thumbnail updated and edited.
 */
package com.daltadex.scf.commonhead.models;

public enum MessageEvent {
    MessageReceived,
    MessageDeleted,
    MessageThumbnailUpdated,
    MessageEdited
}

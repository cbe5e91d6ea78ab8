package com.daltadex.scf.commonhead.models;

/**
 * Result codes for message actions.
 */
public enum MessageResult {
    /**
     * NoError is ordinal 0. Inserting a constant earlier shifts every later ordinal wherever
     * ordinals are stored or compared.
     */
    NoError,
    UnknownError,
    EmptyMessage,
    MessageTooLong,
    UnknownConversation,
    /** Message attachment is defined without file data.*/
    NoFileData,
    MentionedUserDoesNotExist,
    ParentMessageDeletedByAuthor,
    ParentMessageDeletedByModerator,
    OneToOneParticipantRemovedFromCI,
    InvalidUnicodeContentInMessage,
    ParentMessageDeletedByModeratorWhileEditing,
    LinksAreDirty,
    ProvisionalSpaceConversionFailed,
    ServerError,
    SpaceError,
    InvalidFileData,
    FileUploadFailed
}

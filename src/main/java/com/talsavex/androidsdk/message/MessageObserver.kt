/*
 * Delivers message changes as WebexEvent values that the observer tells apart by class. Each event
 * passes its actor id to WebexEvent.Base.
 */
package com.talsavex.androidsdk.message

import com.talsavex.androidsdk.WebexEvent

/**
 * Receives message events; each event is one of the classes below.
 */
interface MessageObserver {
    fun onEvent(event: WebexEvent)

    class MessageReceived(val message: Message, actorId: String?) : WebexEvent.Base(actorId)

    class MessageEdited(val message: Message, actorId: String?) : WebexEvent.Base(actorId)

    /**
     * Deletion carries only the message id, not a Message object.
     */
    class MessageDeleted(val messageId: String?, actorId: String?) : WebexEvent.Base(actorId)

    /**
     * Carries the message id and the updated list of remote files.
     */
    class MessageFileThumbnailsUpdated(val messageId: String?, actorId: String?, val files: List<RemoteFile>) : WebexEvent.Base(actorId)
}

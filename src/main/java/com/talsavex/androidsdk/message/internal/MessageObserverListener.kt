/*
 * Translates lower-layer message events into MessageObserver callbacks. Each event arrives as a
 * pair of event kind and a list whose first element is the model message and whose second is the
 * actor id, which may be null; both are read by position. Received and edited events hand over the
 * whole wrapped message. Deleted and thumbnail-updated events pass only the message id, and
 * thumbnail updates also add the files that have a thumbnail. Any other event kind is logged and
 * ignored.
 */
package com.talsavex.androidsdk.message.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.message.MessageObserver
import com.daltadex.scf.commonhead.models.Message
import com.daltadex.scf.commonhead.models.MessageEvent

internal class MessageObserverListener(
    private val observer: MessageObserver,
    private val client: MessageClientImpl
) : CompletionHandler<Pair<MessageEvent, List<Any>>> {

    override fun onComplete(result: Result<Pair<MessageEvent, List<Any>>>) {

        // Logged before the null check, so a result without data logs a null event kind.
        this.client.logDebug("MessageClientImpl", "onEvent: ${result.data?.first}")
        val data = result.data
        if (null != data) {
            // The list must hold at least two elements, a model Message followed by a String or
            // null; otherwise these positional casts throw.
            val message = data.second[0] as Message
            val actorId = data.second[1] as String?
            this.client.logDebug("MessageClientImpl", "onEvent: actorId: $actorId")
            when (data.first) {
                MessageEvent.MessageReceived -> observer.onEvent(
                    MessageObserver.MessageReceived(
                        com.talsavex.androidsdk.message.Message(message),
                        actorId
                    )
                )
                MessageEvent.MessageEdited -> observer.onEvent(
                    MessageObserver.MessageEdited(
                        com.talsavex.androidsdk.message.Message(message),
                        actorId
                    )
                )
                MessageEvent.MessageDeleted -> observer.onEvent(
                    MessageObserver.MessageDeleted(
                        com.talsavex.androidsdk.message.Message(message).id,
                        actorId
                    )
                )
                // A file is kept only when its thumbnail is non-null, so the observer may receive
                // an empty list.
                MessageEvent.MessageThumbnailUpdated -> {
                    this.client.logDebug(
                        "onMessageFileThumbnailsUpdated",
                        "onMessageFileThumbnailsUpdated"
                    )
                    observer.onEvent(
                        MessageObserver.MessageFileThumbnailsUpdated(
                            com.talsavex.androidsdk.message.Message(message).id,
                            actorId,
                            com.talsavex.androidsdk.message.Message(message).files.filter { (it.thumbnail != null) }) // filter with non-null thumbnail
                    )
                }
                else -> {
                }
            }
        }
    }
}

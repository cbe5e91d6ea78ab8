/*
 * Continues posting a message once the attachment step ends. On success, it passes the local files
 * to the bridge's postMessage, each file paired with two optional byte arrays, along with the
 * stored id, text, parent id and mentions. The bridge's reply then goes to the client's
 * processPostMessageResult together with the caller's handler, so the caller is answered there. On
 * failure, the caller's handler gets an error right away.
 */
package com.talsavex.androidsdk.message.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.daltadex.scf.commonhead.models.MessageResult

internal class AttachmentPostCompletion(
    private val client: MessageClientImpl,
    private val id: String,
    private val msgText: com.daltadex.scf.commonhead.models.MessageText,
    private val parentId: String?,
    private val chMentions: java.util.ArrayList<com.daltadex.scf.commonhead.models.Mention>?,
    private val handler: CompletionHandler<com.talsavex.androidsdk.message.Message>
) :
    CompletionHandler<List<Pair<com.daltadex.scf.commonhead.models.LocalFile, Pair<ByteArray?, ByteArray?>>>> {

    override fun onComplete(result: Result<List<Pair<com.daltadex.scf.commonhead.models.LocalFile, Pair<ByteArray?, ByteArray?>>>>) {
        if (result.isSuccessful) {
            val data = result.data
            if (data != null) {
                this.client.omniusBridge.postMessage(
                    id, msgText, parentId, chMentions, data,
                    object : CompletionHandler<Pair<MessageResult, com.daltadex.scf.commonhead.models.Message>> {
                        override fun onComplete(result: Result<Pair<MessageResult, com.daltadex.scf.commonhead.models.Message>>) {
                            // The reply is not inspected here; the client decides success or
                            // failure and calls the caller's handler.
                            this@AttachmentPostCompletion.client.processPostMessageResult(
                                handler,
                                result
                            )
                        }
                    })
            }
        } else {
            // Passes the upstream error on unchanged so the caller sees the original cause.
            result.error?.also {
                handler.onComplete(com.talsavex.androidsdk.internal.ResultImpl.error(it))
            } ?: run {
                handler.onComplete(
                    com.talsavex.androidsdk.internal.ResultImpl.error(
                        MessageResult.UnknownError.toString()
                    )
                )
            }
        }
    }
}

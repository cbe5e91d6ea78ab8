/*
 * Adapts a fetch reply, a pair of result code and model message, for the caller's handler. When
 * the code is NoError, the handler gets success with the model wrapped as an SDK Message. Any
 * other code is passed on as an error with that code's text.
 */
package com.talsavex.androidsdk.message.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.GetMessageResult
import com.daltadex.scf.commonhead.models.Message

internal class GetCompletion(private val handler: CompletionHandler<com.talsavex.androidsdk.message.Message>) :
    CompletionHandler<Pair<GetMessageResult, Message>> {

    override fun onComplete(result: Result<Pair<GetMessageResult, Message>>) {
        val data = result.data

        if (data != null) {  //success
            // Only the cast first element decides success; the message in second is used only on
            // NoError.
            val messageResult = data.first.castByName(GetMessageResult::class.java)
            if (GetMessageResult.NoError == messageResult) {
                handler.onComplete(ResultImpl.success(com.talsavex.androidsdk.message.Message(data.second)))
            } else {
                handler.onComplete(ResultImpl.error(messageResult.toString()))
            }
        } else { //fail
            // A reply with no data gets this fixed message instead of the result's own error.
            handler.onComplete(ResultImpl.error("Unable to get message details"))
        }
    }
}

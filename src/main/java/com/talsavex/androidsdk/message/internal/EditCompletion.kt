/*
 * Adapts an edit reply, a pair of result code and updated model message, for the caller's handler.
 * When the code is NoError, the handler gets success with the model wrapped as an SDK Message. Any
 * other code is passed on as an error with that code's text.
 */
package com.talsavex.androidsdk.message.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.Message
import com.daltadex.scf.commonhead.models.MessageResult

internal class EditCompletion(private val handler: CompletionHandler<com.talsavex.androidsdk.message.Message>) :
    CompletionHandler<Pair<MessageResult, Message>> {

    override fun onComplete(result: Result<Pair<MessageResult, Message>>) {
        val data = result.data

        if (data != null) {  //success
            // The cast result drives both the NoError test and the error text.
            val editMessageResult = data.first.castByName(MessageResult::class.java)
            if (MessageResult.NoError == editMessageResult) {
                handler.onComplete(ResultImpl.success(com.talsavex.androidsdk.message.Message(data.second)))
            } else {
                handler.onComplete(ResultImpl.error(editMessageResult.toString()))
            }
        } else { //fail
            // A reply with no data becomes UnknownError's text, whatever error it carried.
            handler.onComplete(ResultImpl.error(MessageResult.UnknownError.toString()))
        }
    }
}

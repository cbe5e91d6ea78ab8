/*
 * Turns a delete reply into a Void outcome for the caller's handler. NoError becomes success, and
 * any other result value becomes an error carrying that value's text.
 */
package com.talsavex.androidsdk.message.internal

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.DeleteMessageResult

internal class DeleteCompletion(private val handler: CompletionHandler<Void>) :
    CompletionHandler<DeleteMessageResult> {

    override fun onComplete(result: Result<DeleteMessageResult>) {

        val data = result.data

        if (data != null) {  //success
            // The NoError check and the error text both use the castByName result, not the raw
            // data.
            val deleteMessageResult = data.castByName(DeleteMessageResult::class.java)
            if (DeleteMessageResult.NoError == deleteMessageResult) {
                handler.onComplete(ResultImpl.success())
            } else {
                handler.onComplete(ResultImpl.error(deleteMessageResult.toString()))
            }
        } else { //fail
            // Any error carried by the failed result is dropped in favour of this fixed message.
            handler.onComplete(ResultImpl.error("Unable to delete message"))
        }
    }
}

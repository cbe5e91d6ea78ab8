/*
 * Reports a mark-as-read reply to an optional handler. NoError becomes success, another result
 * value becomes an error with its text, and a reply without data gives a fixed message.
 */
package com.talsavex.androidsdk.message.internal

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.MarkMessageReadResult

/**
 * The handler may be null; the outcome is then computed and discarded.
 */
internal class MarkAsReadCompletion(private val handler: CompletionHandler<Void>?) :
    CompletionHandler<MarkMessageReadResult> {

    override fun onComplete(result: Result<MarkMessageReadResult>) {
        val data = result.data

        if (data != null) {  //success
            // The NoError test and the error text both use the castByName result.
            val markMessagesResult = data.castByName(MarkMessageReadResult::class.java)
            if (MarkMessageReadResult.NoError == markMessagesResult) {
                handler?.onComplete(ResultImpl.success())
            } else {
                handler?.onComplete(ResultImpl.error(markMessagesResult.toString()))
            }
        } else { //fail
            handler?.onComplete(ResultImpl.error("Unable to mark message as read"))
        }
    }
}

/*
 * Forwards each download progress value to the optional progress handler. Results without data,
 * and calls made while the handler is null, are dropped silently.
 */
package com.talsavex.androidsdk.message.internal

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.message.MessageClient

internal class DownloadProgress(private val progressHandler: MessageClient.ProgressHandler?) :
    CompletionHandler<Double> {
    override fun onComplete(result: Result<Double>) {
        val progressData = result.data
        if (null != progressData) {
            progressHandler?.onProgress(progressData)
        }
    }
}

package com.talsavex.androidsdk

import android.util.Pair

import com.talsavex.androidsdk.internal.ResultImpl
import com.daltadex.scf.commonhead.models.SpaceApiErrorInfo

/**
 * Adapts a handler that receives an error info and string pair into one that receives only the
 * string.
 */
internal class Base64EncodeCompletion(private val handler : CompletionHandler<String>) : CompletionHandler<Pair<SpaceApiErrorInfo, String>> {
    /**
     * The outer result's success flag is not read; only the data decides.
     */
    override fun onComplete(result: Result<Pair<SpaceApiErrorInfo, String>>) {
        val data = result.data
        // Only a null payload counts as failure. A non-null pair passes its second value on, even
        // when the error info is set.
        if (data != null)
            // A null second value is still passed on as a success, with null data.
            handler.onComplete(ResultImpl.success(data.second))
        else
            handler.onComplete(ResultImpl.error("Unknown error in encoding"))
    }
}

package com.talsavex.androidsdk.utils.internal

import android.util.Log
import com.talsavex.androidsdk.OmniusWrapper

/**
 * Logging for the SDK's clients: through the native logger while a wrapper exists, else to logcat.
 */
open class BaseLogger {
    fun logDebug(tag: String, msg: String) {
        // Without a wrapper instance this goes to logcat; the native logger gets one line, "tag:
        // msg".
        OmniusWrapper.instance?.logDebug("$tag: $msg") ?: Log.d(tag, msg)
    }

    fun logError(tag: String, msg: String) {
        OmniusWrapper.instance?.logError("$tag: $msg") ?: Log.e(tag, msg)
    }
}

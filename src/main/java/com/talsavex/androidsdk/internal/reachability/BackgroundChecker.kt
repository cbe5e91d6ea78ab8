package com.talsavex.androidsdk.internal.reachability

import android.app.Application

/**
 * Reports the app's moves between foreground and background to one listener, from start() on.
 * ForegroundChecker.init(application) must have been called first.
 */
class BackgroundChecker(private val application: Application, private val listener: BackgroundListener) {

    interface BackgroundListener {
        fun onTransition(foreground: Boolean)
    }

    fun start() {
        // Only changes after this call are reported, not the current state; tryForeground and
        // tryBackground report the current state.
        ForegroundChecker.addListener { listener.onTransition(it) }
    }

    /** Reports a move to the background if the app is in the background now. */
    fun tryBackground(): Boolean {
        if (ForegroundChecker.isForeground) return false
        listener.onTransition(false)
        return true
    }

    /** Reports a move to the foreground if the app is in the foreground now. */
    fun tryForeground(): Boolean {
        if (!ForegroundChecker.isForeground) return false
        listener.onTransition(true)
        return true
    }
}

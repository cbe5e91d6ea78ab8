package com.talsavex.androidsdk.internal

import android.annotation.SuppressLint
import android.content.Context

/**
 * Process-wide SDK settings, bound to the application context at start.
 */
class Settings private constructor() {
    /**
     * Null until init is called.
     */
    var context: Context? = null
        private set

    /**
     * A later call replaces the context. Pass the application context.
     */
    fun init(context: Context) {
        this.context = context
    }

    companion object {
        /**
         * The singleton keeps its context for the life of the process, so an Activity passed in
         * would stay alive.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance = Settings()

        fun shared(): Settings = instance
    }
}

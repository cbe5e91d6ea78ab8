package com.talsavex.androidsdk.phone.internal

import android.content.Context
import android.content.Intent
import java.util.Collections
import java.util.WeakHashMap

/**
 * Passes UI results that arrive outside a call (the screen-capture permission) to the calls.
 * Every registered observer gets them; a call acts only on a request it made itself.
 * Observers are held weakly, so calls that are dropped without unregistering are not kept.
 */
class UIEventHandler private constructor() {

    interface EventObserver {
        fun onScreenRotation(rotation: Int)

        fun onMediaPermission(permission: Boolean)

        fun onScreenCapturePermission(permission: Intent?)
    }

    /**
     * Weak keys let observers be collected; the wrapper is synchronized, but iterating still needs
     * the lock.
     */
    private val observers: MutableSet<EventObserver> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * context is not used; an observer stays until it is collected.
     */
    fun registerUIEventHandler(context: Context, observer: EventObserver) {
        observers.add(observer)
    }

    /**
     * Names no observer, so it drops none: dropping all would cut off the calls still going on.
     * Ended calls fall away with the weak references.
     */
    fun unregisterUIEventHandler(context: Context) {
    }

    /**
     * Called by AcquirePermissionActivity with the capture grant, or null when the user refused.
     */
    fun onScreenCapturePermission(permission: Intent?) {
        // Copying under the lock and delivering outside it lets observers register or be collected
        // during delivery without a concurrent-modification error.
        val current = synchronized(observers) { observers.toList() }
        current.forEach { it.onScreenCapturePermission(permission) }
    }

    companion object {
        private val instance = UIEventHandler()

        @JvmStatic
        fun get(): UIEventHandler = instance
    }
}

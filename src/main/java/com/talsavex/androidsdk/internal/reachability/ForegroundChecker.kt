/*
 * Counts the started activities of one application through lifecycle callbacks. Listeners receive
 * true when the first activity starts and false when the count falls back to zero. Moving between
 * the app's own screens therefore reports nothing.
 */
package com.talsavex.androidsdk.internal.reachability

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whether the app has a started activity, and reports when that changes.
 */
object ForegroundChecker : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    /**
     * Number of activities started and not yet stopped. For example: A starts (1), B starts (2), A
     * stops (1); no listener fires for these moves.
     */
    private var started = 0
    /**
     * Copy-on-write, so a listener added while others are being notified does not disturb the
     * iteration.
     */
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    val isForeground: Boolean
        get() = started > 0

    /** Starts watching the given application's activities (once per application; a new one drops the old listeners). */
    @Synchronized
    fun init(application: Application) {
        // Passing the same application again keeps the current count and listeners.
        if (this.application === application) return
        this.application?.unregisterActivityLifecycleCallbacks(this)
        this.application = application
        // A new application starts from zero, and its listeners are cleared because they belonged
        // to the old application.
        started = 0
        listeners.clear()
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment: listeners fire only when the count moves from 0 to 1.
        if (started++ == 0) listeners.forEach { it(true) }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity that
        // started before init.
        if (started > 0 && --started == 0) listeners.forEach { it(false) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

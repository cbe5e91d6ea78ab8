package com.talsavex.androidsdk.phone.internal

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.phone.Phone

/**
 * Asks the user to accept the H.264 licence before video is used, and remembers an accept.
 * Decline and view-licence are not remembered, so the next check asks again.
 */
internal class H264LicensePrompter {
    /**
     * Set when the app asks for the licence itself (requestVideoCodecActivation). Until the user
     * has accepted there, checks without a builder answer DECLINE instead of showing a dialog.
     */
    var videoLicenseActivationDisabled: Boolean = false

    /**
     * Calls the handler exactly once: ACCEPT right away if accepted before, otherwise with the
     * button the user pressed on the dialog (built from builder, or on context when null).
     */
    fun check(context: Context, builder: AlertDialog.Builder?, handler: CompletionHandler<Phone.H264LicenseAction>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The preference is private to the app and survives restarts, so one accept covers later
        // checks.
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            handler.onComplete(ResultImpl.success(Phone.H264LicenseAction.ACCEPT))
            return
        }
        // A passed builder always leads to the dialog, even with activation disabled.
        if (builder == null && videoLicenseActivationDisabled) {
            handler.onComplete(ResultImpl.success(Phone.H264LicenseAction.DECLINE))
            return
        }
        // With setCancelable(false), back or outside taps cannot close the dialog without an
        // answer.
        val show = Runnable {
            (builder ?: AlertDialog.Builder(context))
                .setTitle(LICENSE_TITLE)
                .setMessage(LICENSE_TEXT)
                .setCancelable(false)
                .setPositiveButton("Accept") { _, _ ->
                    prefs.edit().putBoolean(KEY_ACCEPTED, true).apply()
                    // apply writes to disk in the background, but the in-memory value is already
                    // set, so a check right after sees ACCEPT.
                    handler.onComplete(ResultImpl.success(Phone.H264LicenseAction.ACCEPT))
                }
                .setNegativeButton("Decline") { _, _ ->
                    handler.onComplete(ResultImpl.success(Phone.H264LicenseAction.DECLINE))
                }
                .setNeutralButton("View License") { _, _ ->
                    handler.onComplete(ResultImpl.success(Phone.H264LicenseAction.VIEW_LICENSE))
                }
                .show()
        }
        // Dialogs can only be shown on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    companion object {
        /**
         * Changing the file or key name forgets every earlier accept.
         */
        private const val PREFS_NAME = "h264_license"
        private const val KEY_ACCEPTED = "accepted"
        private const val LICENSE_TITLE = "Activate video license"
        const val LICENSE_TEXT = "Video calls use the H.264 AVC video codec. To enable video, you must accept " +
                "the H.264 AVC patent portfolio license terms. Without it, calls cannot start."
        const val LICENSE_URL = "https://www.via-la.com/licensing-2/avc-h-264/"
    }
}

/*
 * Runs the system screen-capture consent screen and passes its outcome on to the calls, then
 * closes itself so it does not stay on the back stack.
 */
package com.talsavex.androidsdk.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle

import com.talsavex.androidsdk.phone.internal.UIEventHandler

/**
 * Asks the user for screen capture and hands the grant (or null when refused) to the calls
 * through UIEventHandler, then closes. Started by Call.startSharing; declared in the manifest.
 */
class AcquirePermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the consent request is already pending, so it is not
        // started a second time. Its result still arrives in onActivityResult, which finishes the
        // activity.
        if (savedInstanceState != null) return
        if (intent.getStringExtra(PERMISSION_TYPE) == PERMISSION_SCREEN_SHOT) {
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_SHOT)
        } else {
            // Any other permission type, or no type at all, closes at once without reporting
            // anything.
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCREEN_SHOT) {
            // A refused request reports null instead of the intent, so the receiver can tell
            // refusal from a grant.
            UIEventHandler.get().onScreenCapturePermission(if (resultCode == RESULT_OK) data else null)
        }
        // Finishes for every request code, including ones this activity did not send.
        finish()
    }

    companion object {
        const val PERMISSION_TYPE = "permission_type"
        const val PERMISSION_SCREEN_SHOT = "screen_shot"
        /**
         * Request code matched in onActivityResult to recognise the screen-capture answer.
         */
        private const val REQUEST_SCREEN_SHOT = 1
    }
}

package com.talsavex.androidsdk.phone

import android.view.View

/**
 * The views a call renders into. Leave all three null for an audio-only call.
 */
class MediaOption(val localView: View? = null, val remoteView: View? = null, val sharingView: View? = null)

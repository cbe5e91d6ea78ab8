/*
 * Builds an audio routing helper from the context's AudioManager, which switches call audio
 * between the earpiece, the loudspeaker and a Bluetooth SCO link. The helper is null until
 * register runs, so register must be called before audioDeviceConnectionManager is used.
 */
package com.talsavex.androidsdk.internal.media.device

import android.content.Context
import android.media.AudioManager

import com.talsavex.androidsdk.phone.Call

/**
 * Audio devices of a call. register() sets up the output switching.
 */
class MediaDeviceMananger(private val context: Context) {
    var audioDeviceConnectionManager: AudioDeviceConnectionManager? = null
        private set

    fun register() {
        audioDeviceConnectionManager = AudioDeviceConnectionManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }
}

/**
 * Routes call audio to the earpiece, the speaker or a Bluetooth headset.
 */
class AudioDeviceConnectionManager(private val audioManager: AudioManager) {
    /**
     * The speakerphone and SCO calls are deprecated on newer Android versions, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    fun toggleAudioOutput(mode: Call.AudioOutputMode) {
        // Each branch turns off the other routes before enabling its own. Earpiece and speaker
        // stop SCO first, and Bluetooth turns the speakerphone off before starting SCO.
        when (mode) {
            Call.AudioOutputMode.PHONE -> {
                audioManager.stopBluetoothSco()
                audioManager.isSpeakerphoneOn = false
            }
            Call.AudioOutputMode.SPEAKER -> {
                audioManager.stopBluetoothSco()
                audioManager.isSpeakerphoneOn = true
            }
            Call.AudioOutputMode.BLUETOOTH_HEADSET -> {
                audioManager.isSpeakerphoneOn = false
                audioManager.startBluetoothSco()
            }
        }
    }
}

package com.talsavex.androidsdk.phone

/**
 * A media setting given to Phone.setAdvancedSetting; one is kept per kind.
 */
sealed class AdvancedSetting<T>(val value: T) {
    /**
     * Each subclass is one kind, and it fixes the value type as Int or Boolean.
     */
    class VideoMaxTxFPS(value: Int) : AdvancedSetting<Int>(value)

    class VideoEnableDecoderMosaic(value: Boolean) : AdvancedSetting<Boolean>(value)

    class ShareMaxCaptureFPS(value: Int) : AdvancedSetting<Int>(value)

    /**
     * Only this kind declares a default value.
     */
    class VideoEnableCamera2(value: Boolean) : AdvancedSetting<Boolean>(value) {
        companion object {
            /** Used while no VideoEnableCamera2 setting has been given. */
            const val defaultValue = false
        }
    }
}

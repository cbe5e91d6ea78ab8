/*
 * Public contract for making and taking calls and for the media settings they share. Results come
 * back asynchronously: dial and requestVideoCodecActivation answer through a CompletionHandler,
 * and incoming calls reach the IncomingCallListener set with setIncomingCallListener. The enums
 * give the values the setters accept. AudioBRNMode and DefaultBandwidth each carry an int that
 * getValue returns.
 */
package com.talsavex.androidsdk.phone;

import android.app.AlertDialog;
import android.view.View;

import com.talsavex.androidsdk.CompletionHandler;
import com.talsavex.androidsdk.space.Space;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * Placing and receiving calls, and the media settings that apply to every call.
 */
public interface Phone {

    enum FacingMode {
        USER, ENVIROMENT
    }

    /**
     * Background noise removal profile: HP (high performance) or LP (low power).
     */
    enum AudioBRNMode {
        /**
         * getValue gives 1 for HP and 0 for LP.
         */
        HP(1), LP(0);

        private final int value;

        AudioBRNMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Default maximum receive/send bandwidths, in bits per second.
     */
    enum DefaultBandwidth {
        /**
         * For example, 64000 is 64 kbit/s, 2000000 is 2 Mbit/s and 3000000 is 3 Mbit/s.
         */
        MAX_BANDWIDTH_AUDIO(64000),
        MAX_BANDWIDTH_720P(2000000),
        MAX_BANDWIDTH_SESSION(3000000);

        private final int value;

        DefaultBandwidth(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum H264LicenseAction {
        ACCEPT, DECLINE, VIEW_LICENSE
    }

    interface IncomingCallListener {
        void onIncomingCall(Call call);
    }

    AudioBRNMode getAudioBNRMode();

    void setAudioBNRMode(AudioBRNMode mode);

    FacingMode getDefaultFacingMode();

    void setDefaultFacingMode(FacingMode mode);

    int getAudioMaxRxBandwidth();

    void setAudioMaxRxBandwidth(int bandwidth);

    int getVideoMaxRxBandwidth();

    void setVideoMaxRxBandwidth(int bandwidth);

    int getVideoMaxTxBandwidth();

    void setVideoMaxTxBandwidth(int bandwidth);

    int getSharingMaxRxBandwidth();

    void setSharingMaxRxBandwidth(int bandwidth);

    void setAdvancedSetting(AdvancedSetting<?> setting);

    /**
     * Takes a Kotlin KClass. A Java caller can get one from a Class with
     * JvmClassMappingKt.getKotlinClass.
     */
    AdvancedSetting<?> getAdvancedSetting(KClass<? extends AdvancedSetting<?>> clz);

    /**
     * The Call is not returned; it is handed to callback.
     */
    void dial(String dialString, MediaOption option, CompletionHandler<Call> callback);

    IncomingCallListener getIncomingCallListener();

    void setIncomingCallListener(IncomingCallListener listener);

    String getVideoCodecLicense();

    String getVideoCodecLicenseURL();

    List<Space> getCallHistory();

    /**
     * Ends the active call.
     */
    void cancel();

    boolean isHardwareAccelerationEnabled();

    void setHardwareAccelerationEnabled(boolean enable);

    void enableAudioBNR(boolean enable);

    boolean isAudioBNREnable();

    void disableVideoCodecActivation();

    /**
     * The answer arrives through callback as one of ACCEPT, DECLINE or VIEW_LICENSE.
     */
    void requestVideoCodecActivation(AlertDialog.Builder builder, CompletionHandler<H264LicenseAction> callback);

    void enableAudioEnhancementForModels(List<String> models);

    void startPreview(View view);

    void stopPreview();

    Call getCall(String callId);

    void enableBackgroundConnection(boolean enable);

    void enableBackgroundStream(boolean enable);
}

/*
 * PhoneImpl implements Phone on top of IOmniusServiceBridge, keeping local copies of media
 * preferences and pushing each accepted change to the bridge. Dialing and answering first pass
 * through a shared H264LicensePrompter, and only then call the bridge. Every call the bridge
 * produces, whether dialed or incoming, is wrapped in a CallImpl and added to CallObjectStorage.
 * getCall reads back from that store, and onTransition walks it. Construction starts the
 * foreground and background checkers, which report app visibility changes to onTransition. Preview
 * and mercury connection work are queued on Queue.serial.
 */
package com.talsavex.androidsdk.phone.internal

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.WebexError
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.internal.queue.Queue
import com.talsavex.androidsdk.internal.reachability.BackgroundChecker
import com.talsavex.androidsdk.internal.reachability.ForegroundChecker
import com.talsavex.androidsdk.phone.AdvancedSetting
import com.talsavex.androidsdk.phone.Call
import com.talsavex.androidsdk.phone.MediaOption
import com.talsavex.androidsdk.phone.Phone
import com.talsavex.androidsdk.space.Space
import com.talsavex.androidsdk.utils.CallObjectStorage
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.daltadex.scf.commonhead.models.Call as InternalCall
import com.daltadex.wme.MediaSessionAPI
import com.daltadex.wseclient.WseEngine

import kotlin.reflect.KClass

/**
 * The Application is used both for the license prompter's context and for starting browser
 * intents, and it is passed into every CallImpl this class creates.
 */
internal class PhoneImpl internal constructor(private val omniusBridge: IOmniusServiceBridge, private val application: Application) : BaseLogger(), Phone, BackgroundChecker.BackgroundListener {

    override fun getAudioBNRMode(): Phone.AudioBRNMode {
        return audioBNRMode
    }

    override fun setAudioBNRMode(mode: Phone.AudioBRNMode) {
        this.audioBNRMode = mode
    }

    override fun getDefaultFacingMode(): Phone.FacingMode {
        return defaultFacingMode
    }

    override fun setDefaultFacingMode(mode: Phone.FacingMode) {
        this.defaultFacingMode = mode
        // The bridge receives a numeric camera mode: USER maps to 0, and every other facing mode
        // maps to 1.
        omniusBridge.setDefaultCameraMode(if (this.defaultFacingMode === Phone.FacingMode.USER) 0 else 1)
    }

    override fun getAudioMaxRxBandwidth(): Int {
        return audioMaxRxBandwidth
    }

    override fun setAudioMaxRxBandwidth(bandwidth: Int) {
        // Zero or negative values are ignored, so both the local value and the bridge keep their
        // previous setting; for example, setAudioMaxRxBandwidth(0) changes nothing. The three
        // setters below follow the same rule.
        if (bandwidth > 0) {
            audioMaxRxBandwidth = bandwidth
            omniusBridge.setAudioMaxRxBandwidth(bandwidth)
        }
    }


    override fun getVideoMaxRxBandwidth(): Int {
        return videoMaxRxBandwidth
    }

    override fun setVideoMaxRxBandwidth(bandwidth: Int) {
        if (bandwidth > 0) {
            videoMaxRxBandwidth = bandwidth
            omniusBridge.setVideoMaxRxBandwidth(bandwidth)
        }
    }

    override fun getVideoMaxTxBandwidth(): Int {
        return videoMaxTxBandwidth
    }

    override fun setVideoMaxTxBandwidth(bandwidth: Int) {
        if (bandwidth > 0) {
            videoMaxTxBandwidth = bandwidth
            omniusBridge.setVideoMaxTxBandwidth(bandwidth)
        }
    }

    override fun getSharingMaxRxBandwidth(): Int {
        return sharingMaxRxBandwidth
    }

    override fun setSharingMaxRxBandwidth(bandwidth: Int) {
        if (bandwidth > 0) {
            sharingMaxRxBandwidth = bandwidth
            omniusBridge.setSharingMaxRxBandwidth(sharingMaxRxBandwidth)
        }
    }


    private val tag = "PhoneImpl"
    /**
     * audioBNRMode and enableAudioBNR start as local preferences, but setAudioProperties
     * overwrites them with whatever the bridge reports for a call.
     */
    private var audioBNRMode: Phone.AudioBRNMode = Phone.AudioBRNMode.HP
    private var enableAudioBNR : Boolean = false
    private var defaultFacingMode: Phone.FacingMode = Phone.FacingMode.USER

    /**
     * Getters report these Phone.DefaultBandwidth values until a setter receives a positive
     * bandwidth; the defaults themselves are never pushed to the bridge here.
     */
    private var audioMaxRxBandwidth = Phone.DefaultBandwidth.MAX_BANDWIDTH_AUDIO.getValue()
    private var videoMaxRxBandwidth = Phone.DefaultBandwidth.MAX_BANDWIDTH_720P.getValue()
    private var videoMaxTxBandwidth = Phone.DefaultBandwidth.MAX_BANDWIDTH_720P.getValue()
    private var sharingMaxRxBandwidth = Phone.DefaultBandwidth.MAX_BANDWIDTH_SESSION.getValue()

    /**
     * These are model prefixes, used by enableAudioEnhancementForModels only when the caller
     * passes null.
     */
    private val DEFAULT_AE_MODELS = listOf("SM-G93", "SM-G95", "SM-G96", "SM-G97", "SM-N95", "SM-N96", "GM19")
    private var isAudioEnhancement = false

    private var mIncomingCallListener: Phone.IncomingCallListener? = null
    private var previewViewHandle: View? = null
    private var mEnableBackgroundConnection = false
    private var mEnableBackgroundStream = false
    private var backgroundChecker: BackgroundChecker? = null
    /**
     * One prompter is shared by dial, answerCallCheck and requestVideoCodecActivation, so
     * disableVideoCodecActivation affects all three.
     */
    private val prompter = H264LicensePrompter()

    /**
     * Settings are keyed by their runtime class, so only one setting of each kind is held and a
     * later one replaces the earlier.
     */
    internal val settings = HashMap<KClass<out AdvancedSetting<*>>, AdvancedSetting<*>>()

    /**
     * At construction the settings map is still empty, so the Camera2 decision falls back to
     * VideoEnableCamera2.defaultValue.
     */
    init {
        initCheckers()
        applyVideoCamera2Settings()
    }

    override fun setAdvancedSetting(setting: AdvancedSetting<*>) {
        // The setting is stored first so getAdvancedSetting sees it at once. Only VideoMaxTxFPS
        // and VideoEnableDecoderMosaic are pushed immediately; ShareMaxCaptureFPS waits for
        // applyScreenShareSetting on a specific call.
        settings.put(setting::class, setting)
        if (setting::class == AdvancedSetting.VideoMaxTxFPS::class) {
            val fps = (setting as AdvancedSetting.VideoMaxTxFPS).value
            logDebug(tag, "AdvancedSetting.VideoMaxTxFPS::class fps: $fps")
            omniusBridge.setVideoMaxTxFPS(fps)
        }
        if (setting::class == AdvancedSetting.VideoEnableDecoderMosaic::class) {
            val value = (setting as AdvancedSetting.VideoEnableDecoderMosaic).value
            logDebug(tag, "AdvancedSetting.VideoEnableDecoderMosaic::class value: $value")
            omniusBridge.setVideoEnableDecoderMosaic(value)
        }
        // This runs after every setting change, so storing VideoEnableCamera2(true) turns Camera2
        // on right away. A false value makes no call at all.
        applyVideoCamera2Settings()
    }

    override fun getAdvancedSetting(clz: KClass<out AdvancedSetting<*>>): AdvancedSetting<*>? {
        return settings.get(clz)
    }

    /**
     * Applies the stored share capture FPS to one call and does nothing when no ShareMaxCaptureFPS
     * has been set.
     */
    fun applyScreenShareSetting(callId: String) {
        if (settings.containsKey(AdvancedSetting.ShareMaxCaptureFPS::class)) {
            val setting = settings.get(AdvancedSetting.ShareMaxCaptureFPS::class) as AdvancedSetting.ShareMaxCaptureFPS
            val fps = setting.value
            logDebug(tag, "applyScreenShareSetting AdvancedSetting.ShareMaxCaptureFPS::class fps: $fps")
            omniusBridge.setShareMaxCaptureFPS(callId, fps)
        }
    }

    /**
     * A stored VideoEnableCamera2 takes priority over the default, and only the enabling direction
     * is ever acted on.
     */
    fun applyVideoCamera2Settings() {
        if (settings.containsKey(AdvancedSetting.VideoEnableCamera2::class)) {
            val setting = settings.get(AdvancedSetting.VideoEnableCamera2::class) as AdvancedSetting.VideoEnableCamera2
            val value = setting.value
            logDebug(tag, "applyScreenShareSetting AdvancedSetting.VideoEnableCamera2::class value: $value")
            if (value) {
                WseEngine.EnableCamera2(application.applicationContext)
            }
        } else {
            if (AdvancedSetting.VideoEnableCamera2.defaultValue) {
                WseEngine.EnableCamera2(application.applicationContext)
            }
        }
    }

    override fun dial(dialString: String, option: MediaOption, callback: CompletionHandler<Call>) {
        prompter.check(application.applicationContext, null, object : CompletionHandler<Phone.H264LicenseAction> {
            override fun onComplete(result: Result<Phone.H264LicenseAction>?) {
                // Only DECLINE and VIEW_LICENSE stop the dial and are reported on the main thread;
                // ACCEPT, any other value, or a null result all fall through and dial.
                when (result?.data) {
                    Phone.H264LicenseAction.DECLINE -> ResultImpl.errorInMain(callback, WebexError.from(WebexError.ErrorCode.DECLINE_H264_LICENSE))
                    Phone.H264LicenseAction.VIEW_LICENSE -> ResultImpl.errorInMain(callback, WebexError.from(WebexError.ErrorCode.VIEW_H264_LICENSE))
                    else -> {
                        // The bridge returns the new call's id at once; an empty id means dialing failed.
                        val id = omniusBridge.dial(dialString, option.localView, option.remoteView, option.sharingView)
                        onDialResult(callback, option, if (id.isNotEmpty()) ResultImpl.success(omniusBridge.getCall(id)) else ResultImpl.error("Calling failed."))
                    }
                }
            }
        })
    }

    //    ---------------------dial implementation---------------------
    private fun onDialResult(callback: CompletionHandler<Call>, option: MediaOption, result: Result<InternalCall>) {
        // The callback runs before addCallObject. A getCall for this id made inside the callback
        // therefore builds a fresh CallImpl rather than returning callObj.
        if (result.isSuccessful) {
            result.data?.let {
                val callObj = CallImpl(omniusBridge, it, application, this)
                // The MediaOption given to dial is attached to the wrapper; incoming calls created
                // in setIncomingCallListener get none.
                callObj.setMediaOption(option)
                callback.onComplete(ResultImpl.success(callObj))

                //Add call object to static storage if it valid
                CallObjectStorage.addCallObject(callObj)
            } ?: callback.onComplete(ResultImpl.error("Calling failed."))
        } else {
            callback.onComplete(ResultImpl.error("Calling failed."))
        }
    }

    override fun getIncomingCallListener(): Phone.IncomingCallListener? {
        return mIncomingCallListener
    }

    /**
     * Each call replaces the bridge-level listener. Failed results and results with null data are
     * dropped without notifying the caller's listener.
     */
    override fun setIncomingCallListener(listener: Phone.IncomingCallListener) {
        this.mIncomingCallListener = listener

        omniusBridge.setIncomingCallListener(object : CompletionHandler<InternalCall> {
            override fun onComplete(result: Result<InternalCall>) {
                if (result.isSuccessful) {
                    result.data?.let {
                        val callObj = CallImpl(omniusBridge, it, application, this@PhoneImpl)
                        listener.onIncomingCall(callObj)

                        //Add call object to static storage if it valid
                        CallObjectStorage.addCallObject(callObj)
                    }
                }
            }
        })
    }


    /**
     * callback receives success(true) only on ACCEPT. DECLINE and VIEW_LICENSE report errors to
     * mainCallBack instead, and a null result or null data reaches neither callback.
     */
    fun answerCallCheck(callback: CompletionHandler<Boolean>, mainCallBack: CompletionHandler<Call?>) {
        prompter.check(application.applicationContext, null, object : CompletionHandler<Phone.H264LicenseAction> {
            override fun onComplete(result: Result<Phone.H264LicenseAction>?) {
                result?.let {
                    when (it.data) {
                        Phone.H264LicenseAction.ACCEPT -> {
                        }
                        Phone.H264LicenseAction.DECLINE -> {
                            logDebug(tag, "Decline H264 license")
                            ResultImpl.errorInMain(mainCallBack, WebexError.from(WebexError.ErrorCode.DECLINE_H264_LICENSE))
                            return
                        }
                        Phone.H264LicenseAction.VIEW_LICENSE -> {
                            logDebug(tag, "View H264 license")
                            // Unlike dial, answering opens the license page itself before
                            // reporting the VIEW_LICENSE error.
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(H264LicensePrompter.LICENSE_URL))
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context rather than from an Activity.
                            browserIntent.flags += Intent.FLAG_ACTIVITY_NEW_TASK
                            application.applicationContext.startActivity(browserIntent)
                            ResultImpl.errorInMain(mainCallBack, WebexError.from(WebexError.ErrorCode.VIEW_H264_LICENSE))
                            return
                        }
                        null -> return
                    }
                    callback.onComplete(ResultImpl.success(true))
                }
            }
        })
    }

    override fun getVideoCodecLicense(): String {
        return H264LicensePrompter.LICENSE_TEXT
    }

    override fun getVideoCodecLicenseURL(): String {
        return H264LicensePrompter.LICENSE_URL
    }

    override fun getCallHistory(): List<Space>? {
        // Each history entry from the bridge is wrapped in a Space.
        return omniusBridge.getCallHistory().map { Space(it) }
    }

    override fun cancel() {
        // This ends whichever call the bridge treats as active; no call id is involved.
        omniusBridge.endActiveCall()
    }

    override fun isHardwareAccelerationEnabled(): Boolean {
        return mEnableHardwareAcc
    }

    override fun setHardwareAccelerationEnabled(enable: Boolean) {
        mEnableHardwareAcc = enable
        omniusBridge.setHardwareAccelerationEnabled(mEnableHardwareAcc)
    }

    override fun enableAudioBNR(enable: Boolean) {
        enableAudioBNR = enable
    }

    override fun isAudioBNREnable(): Boolean {
        return enableAudioBNR
    }

    /**
     * The local preferences are written to the bridge for this call and then read back, so the
     * getters reflect what the bridge actually applied.
     */
    fun setAudioProperties(callId: String) {
        omniusBridge.enableBNR(callId, enableAudioBNR)
        omniusBridge.setBNRProfileMode(callId, audioBNRMode.getValue())
        enableAudioBNR = omniusBridge.isBNREnabled(callId)
        // A reported profile of 0 or -1 maps to LP and 1 maps to HP; any other number, for example
        // 2, keeps the current mode.
        audioBNRMode = when (omniusBridge.getBNRProfileMode(callId)) {
            0, -1 -> Phone.AudioBRNMode.LP
            1 -> Phone.AudioBRNMode.HP
            else -> audioBNRMode
        }

        logDebug(tag, "setAudioProperties enableAudioBNR: $enableAudioBNR audioBRNMode: $audioBNRMode")
    }

    override fun disableVideoCodecActivation() {
        // Nothing in this class resets the flag once it is set.
        prompter.videoLicenseActivationDisabled = true
    }

    override fun requestVideoCodecActivation(builder: AlertDialog.Builder, callback: CompletionHandler<Phone.H264LicenseAction>?) {
        prompter.check(application.applicationContext, builder, object : CompletionHandler<Phone.H264LicenseAction> {
            override fun onComplete(result: Result<Phone.H264LicenseAction>) {
                // A caller-supplied callback takes precedence. Only when it is null does
                // VIEW_LICENSE open the license page here, and the other actions are then ignored.
                callback?.onComplete(result) ?: run {
                    if (result.data == Phone.H264LicenseAction.VIEW_LICENSE) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(H264LicensePrompter.LICENSE_URL))
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        application.applicationContext.startActivity(browserIntent)
                    }
                }
            }
        })
    }

    override fun enableAudioEnhancementForModels(models: List<String>?) {
        val audioEnhancementModels = models ?: DEFAULT_AE_MODELS
        val currentModel = Build.MODEL
        // The flag is reset first so each call decides afresh and a non-matching model turns
        // enhancement off.
        isAudioEnhancement = false
        for (model in audioEnhancementModels) {
            // A model matches on a case-insensitive equality or a case-sensitive prefix. For
            // example, "SM-G960F" starts with "SM-G96" and matches, while "sm-g960f" is neither
            // equal to "SM-G96" nor starts with it.
            if (currentModel.equals(model, true) || currentModel.startsWith(model)) {
                logDebug(tag, "Enable audio enhancement for $currentModel")
                isAudioEnhancement = true
                break
            }
        }
        val result = MediaSessionAPI.enableAudioEnhancement(isAudioEnhancement)
        logDebug(tag, "enableAudioEnhancementForModels result $result")
    }

    override fun startPreview(view: View) {
        // On the serial queue, preview on the previously held view is stopped before the new view
        // is stored and started.
        Queue.serial.run {
            stopPreview()
            previewViewHandle = view
            omniusBridge.startPreview(view)
        }
    }

    override fun stopPreview() {
        Queue.serial.run {
            previewViewHandle?.let {
                omniusBridge.stopPreview(it)
            }
        }
    }

    /**
     * A stored wrapper is returned when present so its state is shared. Otherwise a new CallImpl
     * is built on each request and is not stored.
     */
    override fun getCall(callId: String): Call {
        CallObjectStorage.getCallObject(callId)?.let {
            return it
        }
        val call = omniusBridge.getCall(callId)
        return CallImpl(omniusBridge, call, application, this)
    }

    override fun enableBackgroundConnection(enable: Boolean) {
        mEnableBackgroundConnection = enable
        // Enabling asks the checker to treat the app as backgrounded, and disabling asks it to
        // treat the app as foregrounded; with no checker, nothing happens.
        if (enable) backgroundChecker?.tryBackground() else backgroundChecker?.tryForeground()
    }

    override fun enableBackgroundStream(enable: Boolean) {
        // This flag is read only in onTransition, when the app goes to the background.
        mEnableBackgroundStream = enable
    }

    ///////////////////////////////////////////////////////////////////////////
    //// Foreground changed implementation
    ///////////////////////////////////////////////////////////////////////////
    override fun onTransition(foreground: Boolean) {
        logDebug(tag, "Status transition foreground : $foreground")
        // With background connection disabled, coming to the foreground reconnects mercury, while
        // going to the background disconnects it only when no calls are stored. With background
        // connection enabled, mercury is left alone.
        Queue.serial.run {
            if (!mEnableBackgroundConnection) {
                when {
                    foreground -> {
                        logDebug(tag, "establishing mercury connection")
                        omniusBridge.reconnectMercury()
                    }
                    CallObjectStorage.getCalls().size == 0 -> {
                        logDebug(tag, "disconnecting mercury")
                        omniusBridge.disconnectMercury()
                    }
                }
            }
        }

        // This loop runs on the calling thread, not on the serial queue. Calls without a callId
        // are skipped. Coming to the foreground refreshes or resumes receiving video; going to the
        // background pauses media unless background streaming is enabled.
        CallObjectStorage.getCalls().forEach { call ->
            if (call.callId != null) {
                if (foreground) {
                    prepareToLeaveVideoInterruption(call)
                } else if (!mEnableBackgroundStream) {
                    prepareToEnterVideoInterruption(call)
                }
            }
        }
        Queue.serial.yield()
    }

    // Calls whose receiving video was cleared on entering the background, to resume it after.
    private val videoInterruptedCalls = HashSet<String?>()

    private fun prepareToEnterVideoInterruption(call: Call) {
        // Sending video and sharing are turned off without being recorded, so leaving the
        // background does not turn them back on; only receiving video is tracked.
        if (call.isSendingVideo) {
            call.isSendingVideo = false
        }
        if (call.isReceivingVideo) {
            call.isReceivingVideo = false
            videoInterruptedCalls.add(call.callId)
        }
        if (call.isSendingSharing) {
            call.isSendingSharing = false
        }
    }

    private fun prepareToLeaveVideoInterruption(call: Call) {
        // Setting false and then true forces the receive state to be sent again, because assigning
        // the same value twice may not re-trigger it. The true value is only set again if it was
        // true before, or was cleared on entering the background.
        if (videoInterruptedCalls.remove(call.callId) || call.isReceivingVideo) {
            // refresh receiving video status
            call.isReceivingVideo = false
            call.isReceivingVideo = true
        }
    }

    /**
     * This backs isHardwareAccelerationEnabled. Its initial false value is not pushed to the
     * bridge; only the setter pushes it.
     */
    private var mEnableHardwareAcc = false

    /**
     * ForegroundChecker is initialised first, then a BackgroundChecker is created with this object
     * as its listener and started, which is how onTransition gets called.
     */
    private fun initCheckers() {
        ForegroundChecker.init(application)
        backgroundChecker = BackgroundChecker(application, this)
        backgroundChecker!!.start()
    }
}

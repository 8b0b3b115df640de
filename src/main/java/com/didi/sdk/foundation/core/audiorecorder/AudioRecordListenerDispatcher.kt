package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.io.File

/**
 * One listener on each host manager (login, online state, serving order, TTS) and on the
 * recorder, passing every event on to the listeners registered here.
 */
class AudioRecordListenerDispatcher internal constructor(
    private val passportManager: () -> BizPassportManager?,
    private val onlineStateManager: () -> BizOnlineStateManager?,
    private val orderServingManager: () -> BizOrderServingManager?,
    private val ttsService: () -> TtsService?,
) : BizPassportManager.LoginStateChangedListener,
    BizOnlineStateManager.OnlineStateChangedListener,
    BizOrderServingManager.OrderOrStateChangedListener,
    BizOrderServingManager.TravelServingStateChangedListener,
    TtsService.TtsListener,
    AudioRecordStateListener,
    AudioRecordErrorListener,
    AudioRecordDurationListener,
    AudioRecordUploadListener {

    private val loginStateListeners by lazy {
        AudioRecordListenerDispatcher_loginStateListenersClosure2() as MutableSet<BizPassportManager.LoginStateChangedListener>
    }
    private val onlineStateListeners by lazy {
        AudioRecordListenerDispatcher_onlineStateListenersClosure2() as MutableSet<BizOnlineStateManager.OnlineStateChangedListener>
    }
    private val orderOrStateListeners by lazy {
        AudioRecordListenerDispatcher_orderOrStateListenersClosure2() as MutableSet<BizOrderServingManager.OrderOrStateChangedListener>
    }
    private val servingStateListeners by lazy {
        AudioRecordListenerDispatcher_servingStateListenersClosure2() as MutableSet<BizOrderServingManager.TravelServingStateChangedListener>
    }
    private val ttsListeners by lazy {
        AudioRecordListenerDispatcher_ttsListenersClosure2() as MutableSet<TtsService.TtsListener>
    }
    private val recordStateListeners by lazy {
        AudioRecordListenerDispatcher_recordStateListenersClosure2() as MutableSet<AudioRecordStateListener>
    }
    private val recordErrorListeners by lazy {
        AudioRecordListenerDispatcher_recordErrorListenersClosure2() as MutableSet<AudioRecordErrorListener>
    }
    private val recordDurationListeners by lazy {
        AudioRecordListenerDispatcher_recordDurationListenersClosure2() as MutableSet<AudioRecordDurationListener>
    }
    private val audioUploadListeners by lazy {
        AudioRecordListenerDispatcher_audioUploadListenersClosure2() as MutableSet<AudioRecordUploadListener>
    }
    private val micPermissionChangedListeners by lazy {
        AudioRecordListenerDispatcher_micPermissionChangedListenersClosure2() as MutableSet<MicPermissionCheckCallback>
    }

    /** The managers this dispatcher listens to now (to stop listening to the same ones). */
    private var boundPassport: BizPassportManager? = null
    private var boundOnline: BizOnlineStateManager? = null
    private var boundServing: BizOrderServingManager? = null
    private var boundTts: TtsService? = null

    /** Starts listening to the host's current managers. */
    @Synchronized
    fun bind() {
        unbind()
        boundPassport = passportManager()?.also { it.addLoginStateChangedListener(this) }
        boundOnline = onlineStateManager()?.also { it.addOnlineStateChangedListener(this) }
        boundServing = orderServingManager()?.also {
            it.addOrderOrStateChangedListener(this)
            it.addTravelServingStateChangedListener(this)
        }
        boundTts = ttsService()?.also { it.addTtsListener(this) }
    }

    @Synchronized
    fun unbind() {
        boundPassport?.removeLoginStateChangedListener(this)
        boundOnline?.removeOnlineStateChangedListener(this)
        boundServing?.removeOrderOrStateChangedListener(this)
        boundServing?.removeTravelServingStateChangedListener(this)
        boundTts?.removeTtsListener(this)
        boundPassport = null
        boundOnline = null
        boundServing = null
        boundTts = null
    }

    //region registration
    fun addLoginStateChangedListener(l: BizPassportManager.LoginStateChangedListener) { loginStateListeners.add(l) }
    fun removeLoginStateChangedListener(l: BizPassportManager.LoginStateChangedListener) { loginStateListeners.remove(l) }
    fun addOnlineStateChangedListener(l: BizOnlineStateManager.OnlineStateChangedListener) { onlineStateListeners.add(l) }
    fun removeOnlineStateChangedListener(l: BizOnlineStateManager.OnlineStateChangedListener) { onlineStateListeners.remove(l) }
    fun addOrderOrStateChangedListener(l: BizOrderServingManager.OrderOrStateChangedListener) { orderOrStateListeners.add(l) }
    fun removeOrderOrStateChangedListener(l: BizOrderServingManager.OrderOrStateChangedListener) { orderOrStateListeners.remove(l) }
    fun addTravelServingStateChangedListener(l: BizOrderServingManager.TravelServingStateChangedListener) { servingStateListeners.add(l) }
    fun removeTravelServingStateChangedListener(l: BizOrderServingManager.TravelServingStateChangedListener) { servingStateListeners.remove(l) }
    fun addTtsListener(l: TtsService.TtsListener) { ttsListeners.add(l) }
    fun removeTtsListener(l: TtsService.TtsListener) { ttsListeners.remove(l) }
    fun addAudioRecordStateListener(l: AudioRecordStateListener) { recordStateListeners.add(l) }
    fun removeAudioRecordStateListener(l: AudioRecordStateListener) { recordStateListeners.remove(l) }
    fun addAudioRecordErrorListener(l: AudioRecordErrorListener) { recordErrorListeners.add(l) }
    fun removeAudioRecordErrorListener(l: AudioRecordErrorListener) { recordErrorListeners.remove(l) }
    fun addAudioRecordDurationListener(l: AudioRecordDurationListener) { recordDurationListeners.add(l) }
    fun removeAudioRecordDurationListener(l: AudioRecordDurationListener) { recordDurationListeners.remove(l) }
    fun addAudioUploadListener(l: AudioRecordUploadListener) { audioUploadListeners.add(l) }
    fun removeAudioUploadListener(l: AudioRecordUploadListener) { audioUploadListeners.remove(l) }
    fun addMicPermissionChangedListener(l: MicPermissionCheckCallback) { micPermissionChangedListeners.add(l) }
    fun removeMicPermissionChangedListener(l: MicPermissionCheckCallback) { micPermissionChangedListeners.remove(l) }
    //endregion

    //region fan-out
    fun notifyMicPermissionChanged(isGranted: Boolean) {
        micPermissionChangedListeners.forEach {
            if (isGranted) it.onPermissionGranted() else it.onPermissionDenied()
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        onlineStateListeners.forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }

    override fun onOrderOrStateChanged(order: BizOrderServingManager.BizOrder) {
        orderOrStateListeners.forEach { it.onOrderOrStateChanged(order) }
    }

    override fun onTravelServingStateChanged(isServing: Boolean) {
        servingStateListeners.forEach { it.onTravelServingStateChanged(isServing) }
    }

    override fun onTtsStart() {
        ttsListeners.forEach { it.onTtsStart() }
    }

    override fun onTtsStop() {
        ttsListeners.forEach { it.onTtsStop() }
    }

    override fun onAudioRecordStart() {
        recordStateListeners.forEach { it.onAudioRecordStart() }
    }

    override fun onAudioRecordPause() {
        recordStateListeners.forEach { it.onAudioRecordPause() }
    }

    override fun onAudioRecordResume() {
        recordStateListeners.forEach { it.onAudioRecordResume() }
    }

    override fun onAudioRecordStop() {
        recordStateListeners.forEach { it.onAudioRecordStop() }
    }

    override fun onAudioRecordError(errNo: Int) {
        recordErrorListeners.forEach { it.onAudioRecordError(errNo) }
    }

    override fun onAudioRecordDuration(durationS: Long) {
        recordDurationListeners.forEach { it.onAudioRecordDuration(durationS) }
    }

    override fun onAudioFileReady(file: File) {
        audioUploadListeners.forEach { it.onAudioFileReady(file) }
    }

    override fun onAudioUploadResult(file: File, success: Boolean) {
        audioUploadListeners.forEach { it.onAudioUploadResult(file, success) }
    }
    //endregion
}

package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags
import java.io.File

/**
 * What the recording parts share: the host's service config, the current recording config, the
 * listener dispatcher, the recorder state flags and the log. Filled by AudioRecordServiceProviderImpl.
 */
object AudioRecordBizHolder {

    val recordFlags: RecordFlags by lazy(AudioRecordBizHolder_recordFlagsClosure2)

    @JvmField
    val logger = AudioRecordLogger("AudioRecord")

    @JvmField
    val permissionRecorder = AudioRecordPermissionRecorder(logger)

    @Volatile
    private var appContextSupplier: (() -> Context)? = null

    @Volatile
    private var debuggableSupplier: (() -> Boolean)? = null

    @Volatile
    private var serviceConfig: AudioRecordServiceConfig? = null

    @Volatile
    private var recordConfig: AudioRecordConfig? = null

    @Volatile
    private var dispatcher: AudioRecordListenerDispatcher? = null

    internal fun init(
        appContext: () -> Context,
        debuggable: () -> Boolean,
        config: AudioRecordServiceConfig,
        listenerDispatcher: AudioRecordListenerDispatcher,
    ) {
        appContextSupplier = appContext
        debuggableSupplier = debuggable
        serviceConfig = config
        dispatcher = listenerDispatcher
    }

    internal fun setConfig(config: AudioRecordConfig) {
        recordConfig = config
    }

    fun isInitialized(): Boolean = serviceConfig != null

    fun log(): AudioRecordLogger = logger

    fun getLogger(): AudioRecordLogger = logger

    fun appContext(): Context = getAppContext()

    fun getAppContext(): Context =
        appContextSupplier?.invoke() ?: throw IllegalStateException("audio record service not initialized")

    fun listenerManager(): AudioRecordListenerDispatcher =
        dispatcher ?: throw IllegalStateException("audio record service not initialized")

    fun isDebug(): Boolean = debuggableSupplier?.invoke() ?: false

    /** The recording config; before one is given, the defaults with files under the app cache. */
    fun getConfig(): AudioRecordConfig =
        recordConfig ?: AudioRecordConfig(File(getAppContext().cacheDir, "audio_record")).also { recordConfig = it }

    fun getBusinessId(): String = getConfig().businessId

    fun getDataSource(): String = getConfig().dataSource

    fun getDeviceId(): String = getConfig().deviceId

    fun getSessionId(): String = getConfig().sessionId

    fun getUserId(): String = managers()?.passportManager()?.uid() ?: ""

    fun isInTrip(): Boolean = managers()?.orderServingManager()?.isServingOrder() == true

    fun getServingOrder(): BizOrderServingManager.BizOrder? = managers()?.orderServingManager()?.servingOrder()

    /** The host's uploader; without one, every upload fails. */
    fun getAudioUploader(): BizAudioUploader = managers()?.audioUploader() ?: NO_UPLOADER

    private fun managers(): AudioRecordServiceConfig.AudioRecordBizManagers? = serviceConfig?.bizManagers()

    private val NO_UPLOADER = object : BizAudioUploader {
        override fun upload(url: String, params: Map<String, Any>, callback: BizAudioUploader.AudioUploadCallback) {
            logger.info("no uploader, upload to $url failed")
            callback.onFailed()
        }
    }
}

package com.didi.sdk.foundation.core.audiorecorder

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags
import java.io.File

/**
 * The recording service behind AudioRecordService: keeps the host's config, listens to its
 * managers through the dispatcher, drives the recording SDK (found by the business alias
 * "kf_hh_mixing") and answers microphone permission checks.
 */
@serviceannotation.ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    @Volatile
    private var serviceConfig: AudioRecordServiceConfig? = null

    private val listenerDispatcher by lazy {
        AudioRecordListenerDispatcher(
            AudioRecordServiceProviderImpl_listenerDispatcherClosure2x1(this),
            AudioRecordServiceProviderImpl_listenerDispatcherClosure2x2(this),
            AudioRecordServiceProviderImpl_listenerDispatcherClosure2x3(this),
            AudioRecordServiceProviderImpl_listenerDispatcherClosure2x4(this),
        )
    }

    private val acquireTopActivity: () -> FragmentActivity? =
        AudioRecordServiceProviderImpl_permissionCheckerClosure2x1(this)

    /** Checks and requests the permission by scene once the host's config is given (it listens to its managers). */
    private val permissionChecker by lazy {
        MicPermissionChecker(
            acquireTopActivity,
            BizPassportManagerDelegate { serviceConfig?.bizManagers()?.passportManager() },
            BizOnlineStateManagerDelegate { serviceConfig?.bizManagers()?.onlineStateManager() },
            BizOrderServingManagerDelegate { serviceConfig?.bizManagers()?.orderServingManager() },
            BizViewServiceDelegate { serviceConfig?.bizManagers()?.viewService() },
        )
    }

    private val flags: RecordFlags get() = AudioRecordBizHolder.recordFlags

    @Volatile
    private var recorder: AudioRecordManager? = null

    /** The last permission state told to the permission listeners, null before the first. */
    @Volatile
    private var lastGranted: Boolean? = null

    internal fun serviceConfigOrNull(): AudioRecordServiceConfig? = serviceConfig

    private fun init(config: AudioRecordServiceConfig) {
        serviceConfig = config
        AudioRecordBizHolder.init(
            AudioRecordServiceProviderImplInitClosure(config),
            AudioRecordServiceProviderImplInitClosure2(config),
            config,
            listenerDispatcher,
        )
        permissionChecker.hasMicPermission() // creates the checker: it listens to the managers from now on
    }

    private val recorderListener = object : AudioRecordManager.Listener {
        override fun onStart() {
            flags.set(RecordFlags.FLAG_RECORDING)
            flags.clearPaused()
            flags.clearError()
            listenerDispatcher.onAudioRecordStart()
        }

        override fun onPause() {
            flags.setPaused()
            listenerDispatcher.onAudioRecordPause()
        }

        override fun onResume() {
            flags.clearPaused()
            listenerDispatcher.onAudioRecordResume()
        }

        override fun onStop() {
            flags.clear(RecordFlags.FLAG_RECORDING)
            flags.clearPaused()
            listenerDispatcher.onAudioRecordStop()
        }

        override fun onError(errorCode: Int) {
            flags.setError()
            listenerDispatcher.onAudioRecordError(errorCode)
        }

        override fun onDuration(durationS: Long) {
            listenerDispatcher.onAudioRecordDuration(durationS)
        }

        override fun onFileFinished(file: File) {
            listenerDispatcher.onAudioFileReady(file)
        }
    }

    override fun start() {
        if (serviceConfig == null) {
            AudioRecordBizHolder.logger.info("AudioRecordServiceProviderImpl -> start without a config, ignored")
            return
        }
        listenerDispatcher.bind()
        if (recorder == null) {
            recorder = AudioRecordManager.create(AudioRecordContextImpl.BUSINESS_ALIAS)?.also {
                it.setListener(recorderListener)
            }
        }
        if (recorder != null) {
            flags.setInitialized()
        } else {
            AudioRecordBizHolder.logger.info("AudioRecordServiceProviderImpl -> no recorder for ${AudioRecordContextImpl.BUSINESS_ALIAS}")
        }
    }

    override fun startRecording(configure: AudioRecordConfig, managers: AudioRecordServiceConfig) {
        init(managers)
        AudioRecordBizHolder.setConfig(configure)
        start()
        val current = recorder ?: return
        current.setMaxDuration(configure.maxDuration)
        current.start()
    }

    override fun stop() {
        recorder?.stop()
    }

    override fun pause() {
        recorder?.pause()
    }

    override fun resume() {
        recorder?.resume()
    }

    override fun release() {
        recorder?.let {
            it.stop()
            it.release()
        }
        recorder = null
        listenerDispatcher.unbind()
        flags.clearInitialized()
    }

    override fun setMaxDuration(durationS: Long) {
        recorder?.setMaxDuration(durationS)
    }

    override fun isRecording(): Boolean = recorder?.isRecording == true

    override fun isPaused(): Boolean = recorder?.isPaused == true

    override fun isInitialized(): Boolean = flags.isInitialized

    override fun addUploadListener(listener: AudioRecordUploadListener) =
        listenerDispatcher.addAudioUploadListener(listener)

    override fun removeUploadListener(listener: AudioRecordUploadListener) =
        listenerDispatcher.removeAudioUploadListener(listener)

    override fun addStateListener(stateListener: AudioRecordStateListener) =
        listenerDispatcher.addAudioRecordStateListener(stateListener)

    override fun removeStateListener(stateListener: AudioRecordStateListener) =
        listenerDispatcher.removeAudioRecordStateListener(stateListener)

    override fun addDurationListener(durationListener: AudioRecordDurationListener) =
        listenerDispatcher.addAudioRecordDurationListener(durationListener)

    override fun removeDurationListener(durationListener: AudioRecordDurationListener) =
        listenerDispatcher.removeAudioRecordDurationListener(durationListener)

    override fun addErrorListener(callback: AudioRecordErrorListener) =
        listenerDispatcher.addAudioRecordErrorListener(callback)

    override fun removeErrorListener(callback: AudioRecordErrorListener) =
        listenerDispatcher.removeAudioRecordErrorListener(callback)

    //region microphone permission
    override fun checkMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (serviceConfig != null) {
            permissionChecker.checkMicPermissionByScene(scene, activity, callback)
            return
        }
        val context = activity ?: serviceConfig?.appContext
        if (context == null) {
            callback?.onPermissionDenied()
            return
        }
        answer(MicPermissionCheckFragment.hasMicPermission(context), callback)
    }

    override fun requestMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (serviceConfig != null) {
            permissionChecker.requestMicPermissionByScene(scene, activity, callback)
            return
        }
        val page = activity ?: acquireTopActivity()
        if (page == null) {
            callback?.onPermissionDenied()
            return
        }
        MicPermissionCheckFragment.requestPermission(scene, page, object : MicPermissionCheckCallback {
            override fun onPermissionGranted() = answer(true, callback)

            override fun onPermissionDenied() = answer(false, callback)
        }) { serviceConfig?.bizManagers()?.viewService()?.createPermissionFloatCard(page) }
    }

    override fun showMicPermissionDialog(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        val page = activity ?: acquireTopActivity()
        if (page != null && MicPermissionCheckFragment.hasMicPermission(page)) {
            answer(true, callback)
            return
        }
        val viewService = serviceConfig?.bizManagers()?.viewService()
        if (page == null || viewService == null) {
            answer(false, callback)
            return
        }
        val res = page.resources
        val dialog = viewService.createDialog(
            activity = page,
            title = res.getString(R.string.hh_mic_permission_tips_dialog_title),
            content = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
            positiveBtnText = res.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
            positiveBtnClickCallback = Runnable {
                AudioRecordBizHolder.permissionRecorder.recordPermissionDialogClick(scene = 0, goSetting = true)
                openAppSettings(page)
                answer(false, callback)
            },
            negativeBtnText = res.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
            negativeBtnClickCallback = Runnable {
                AudioRecordBizHolder.permissionRecorder.recordPermissionDialogClick(scene = 0, goSetting = false)
                answer(false, callback)
            },
        )
        AudioRecordBizHolder.permissionRecorder.recordPermissionDialogShown(scene = 0, success = dialog != null)
        if (dialog == null) answer(false, callback)
    }

    private fun answer(granted: Boolean, callback: MicPermissionCheckCallback?) {
        if (granted) callback?.onPermissionGranted() else callback?.onPermissionDenied()
        if (lastGranted != granted) {
            lastGranted = granted
            listenerDispatcher.notifyMicPermissionChanged(granted)
        }
    }

    private fun openAppSettings(page: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", page.packageName, null))
        try {
            page.startActivity(intent)
        } catch (e: RuntimeException) {
            AudioRecordBizHolder.logger.i("AudioRecordServiceProviderImpl -> cannot open settings", e)
        }
    }
    //endregion
}

package app.audiolevel

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.didiglobal.audiokit.AudioKit
import com.didiglobal.audiokit.util.AudioKitTrack
import com.peltelin.driver.util.SystemServiceHelper
import audiofocus.FocusRequestBuilders

/**
 * 焦点管理
 */

class AudioFocusManager {

    /**
     * Null when AudioKit has no context yet or the service is not an AudioManager; every call
     * below then becomes a no-op.
     */
    private val audioManager = AudioKit.context?.let { SystemServiceHelper.getSystemService(it, Context.AUDIO_SERVICE) } as? AudioManager
    private var focusRequest: AudioFocusRequest? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * 释放焦点
     */
    fun release() {
        kotlin.runCatching {
            // Without a listener no request was ever stored, so there is nothing to abandon and
            // the step is skipped.
            val listener = focusListener ?: return@runCatching
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ focus is abandoned with the same request object that was used to
                // obtain it.
                focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            } else {
                audioManager?.abandonAudioFocus(listener)
            }
        }.onFailure {
            ExceptionTracker.track(it, AudioKitTrack, "焦点释放失败")
        }
        // Cleared even when abandoning failed, so a second release does nothing.
        focusListener = null
    }

    /**
     * 获取焦点
     */
    fun requestFocus() {
        kotlin.runCatching {
            // The listener only logs focus changes; playback is never paused or ducked here.
            val focusListener = AudioManager.OnAudioFocusChangeListener {
                when (it) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        AudioLogger.log("PlayFocus 永久失去焦点")
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        AudioLogger.log("PlayFocus 暂时失去焦点")
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        AudioLogger.log("PlayFocus 短暂失去焦点")
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        AudioLogger.log("PlayFocus 重新获得焦点")
                    }
                }
            }
            // Stored before requesting so that release can abandon focus even if the request
            // itself throws.
            this.focusListener = focusListener
            val focusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                FocusPolicy.prepare()
                val request = FocusRequestBuilders.create(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build()
                focusRequest = request
                audioManager?.requestAudioFocus(request)
            } else {
                audioManager?.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
            // A null result, when no AudioManager is available, also counts as failure.
            val isFocusSuccess = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            AudioLogger.log("PlayFocus 结果: 焦点抢占结果：$focusResult, isSuccess:${isFocusSuccess}")
        }.onFailure {
            ExceptionTracker.track(it, AudioKitTrack, "焦点申请失败")
        }
    }
}

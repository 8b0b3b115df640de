package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.R
import com.didi.sdk.foundation.tts.engine.TtsPlayer.TtsListener as Listener
import com.didi.sdk.foundation.tts.engine.SpeechListener as SynthesizerCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils
import eq.TtsLog
import eq.TtsCallback

class TextToSpeechSynthesizer(private val context: Context) {

    /**
     * The callback given at creation carries task id -1 and no listeners; each play call passes
     * its own callback with the real task id.
     */
    private val mSpeechSynthesizer =
        SpeechSynthesizer.newInstance(1, context, SynthesizerCallback(-1, null, null))

    private var mTaskCallback: TtsCallback? = null

    fun setCallback(callback: TtsCallback?) {
        mTaskCallback = callback
    }

    private fun playWithRetry(words: String, taskId: Int, listener: Listener?, needRetry: Boolean = false): Boolean {
        // Recorded before playing, so cancelTask can match this id even when the play call fails.
        mCurrentTaskId = taskId
        val code = playTask(words, taskId, listener)
        if (code == 0) {
            // success
            return true
        }
        // Only the busy code 2003 earns a retry: the running task is cancelled and the same task
        // is played once more with needRetry false, so a second busy result ends in onError
        // instead of looping.
        return if (code == ERR_ENGINE_IS_BUSY_NOW) {
            if (needRetry) {
                TtsLog.logInfo("engine busy for task: $taskId, code = $code")
                mSpeechSynthesizer.cancel()
                playWithRetry(words, taskId, listener, false)
            } else {
                TtsLog.logInfo("engine failed to retry for task: $taskId, code = $code")
                listener?.onError(taskId)
                false
            }
        } else {
            TtsLog.logInfo("engine failed to play tts task: $taskId, code = $code")
            listener?.onError(taskId)
            false
        }
    }

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

    fun isPlaying(): Boolean = mSpeechSynthesizer.isPlaying

    fun getStatus(taskId: Int): Boolean = taskId == mCurrentTaskId && isPlaying()

    fun speak(words: String, taskId: Int, listener: Listener? = null): Boolean {
        return playWithRetry(words, taskId, listener, true)
    }

    private var mCurrentTaskId = -1

    fun cancelTask(id: Int): Int? {
        // Returns id when it matches the current task (both positive), or for any negative id,
        // which cancels whatever is playing; zero, a non-matching id or no current task gives null
        // and cancels nothing.
        val typedTaskId = if ((id <= 0 || mCurrentTaskId <= 0 || mCurrentTaskId != id) && id >= 0) null else id
        typedTaskId?.let {
            TtsLog.logInfo("engine cancel $it")
            mTaskCallback?.onStop(it)
            mSpeechSynthesizer.cancel()
        }
        return typedTaskId
    }

    fun init() {
        val result = mSpeechSynthesizer.initEngine()
        TtsLog.logInfo("init tts engine: $result")
    }

    private fun playTask(words: String, taskId: Int, listener: Listener?): Int {
        // Text holding the domain keyword string goes to domain synthesis; all other text is
        // synthesized and spoken directly.
        return if (words.contains(mDomainKeyWords)) {
            TtsLog.logInfo("engine play domain tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeDomainVoice(words, null, SynthesizerCallback(taskId, listener, mTaskCallback))
        } else {
            TtsLog.logInfo("engine play tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeAndSpeak(words, true, SynthesizerCallback(taskId, listener, mTaskCallback))
        }
    }

    companion object {
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    /**
     * Lazy, so the resource is read on the first play call rather than during construction.
     */
    private val mDomainKeyWords by lazy { context.resources.getString(R.string.tts_domain_send_some_passenger) }

    init {
        //设置音量
        mSpeechSynthesizer.setParam("vol", "115")
        //设置播报语速
        mSpeechSynthesizer.setParam("spd", "125")
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE))
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE))
        //设置音频流类型为媒体音乐流
        mSpeechSynthesizer.setParam("param_stream_type", 3)
    }
}

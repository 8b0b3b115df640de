package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import eq.TtsLog
import eq.TtsCallback as TaskLifecycleCallback

/**
 * @description 内部使用的 Listener
 */
internal class SpeechListener(
    private val mId: Int,
    private val mListener: TtsPlayer.TtsListener?,
    private var mTaskLifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {
    /**
     * A cancel is reported to the lifecycle callback as a stop, but to the listener as an ordinary
     * finish.
     */
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStop(mId)
        mListener?.onDone(mId)
    }

    /**
     * Each event goes to the lifecycle callback first, then to the listener; either may be null
     * and is then skipped.
     */
    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        TtsLog.logInfo("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {}

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onFinish(mId)
        mListener?.onDone(mId)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {}

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        len: Int
    ) {
        mTaskLifecycleCallback?.onProgress(mId, bytes, len)
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {}

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStart(mId)
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {}

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {}
}

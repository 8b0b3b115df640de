package com.didi.sdk.foundation.tts.engine

import android.content.Context
import eq.TtsCallback

/**
 * Tts player, speaks text through a lazily created [TextToSpeechSynthesizer].
 */
object TtsPlayer {
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener: TtsCallback? = null
    private lateinit var mContext: Context

    /**
     * We inject context here.
     *
     * @param context It can be any context, we promise to cache `context.applicationContext`
     */
    @Synchronized
    fun setContext(context: Context) {
        // Only the application context is kept, so a passed Activity is never held by this
        // singleton.
        mContext = context.applicationContext
    }

    interface TtsListener {
        fun onStart(id: Int)
        fun onDone(id: Int)
        fun onError(id: Int)
    }

    /**
     * Queries the synthesizer for the given task; null if there is no synthesizer or the query fails.
     */
    fun queryStatus(taskId: Int) = kotlin.runCatching { mSpeechEngine?.getStatus(taskId) }.getOrNull()

    /**
     * Stops all playback; null if there is no synthesizer or stopping fails.
     */
    fun stop() = kotlin.runCatching { mSpeechEngine?.let { it.cancelTask(-1) } }.getOrNull()

    /**
     * False when no synthesizer exists yet.
     */
    fun isSpeaking(): Boolean = mSpeechEngine?.isPlaying() == true

    /**
     * Sets the callback passed on to the synthesizer.
     */
    fun setListener(callback: TtsCallback?) {
        mListener = callback
        // Also forwarded to an existing synthesizer, so a callback change takes effect whether it
        // comes before or after the first speak.
        mSpeechEngine?.setCallback(callback)
    }

    /**
     * Speaks the text, creating the synthesizer on first use.
     *
     * @param text The text to read
     * @param taskId The task id
     * @param listener The player callback
     */
    fun speak(text: String, taskId: Int, listener: TtsListener): Boolean {
        // Reads mContext, so setContext must run before the first speak or the lateinit access
        // throws. The synthesizer is built once and reused; it picks up any listener set earlier.
        val synthesizer = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).also {
            it.setCallback(mListener)
            mSpeechEngine = it
        }

        return synthesizer.speak(text, taskId, listener)
    }
}

package com.didi.sdk.business.api

import com.didi.sdk.foundation.tts.engine.PlaybackCoordinator
import com.didi.sdk.foundation.tts.engine.StreamPlayer

/**
 * Streamed speech for the business side: text that arrives piece by piece (the assistant's
 * replies) is played as one task; while a queued speech task plays, streams are refused (-2).
 */
class TtsStreamManager private constructor() {

    companion object {
        private val INSTANCE = TtsStreamManager()

        @JvmStatic
        fun getInstance(): TtsStreamManager = INSTANCE
    }

    /** Whether queued speech holds the speaker now, so a new stream would be refused. */
    fun isBusy(): Boolean = PlaybackCoordinator.isBusy()

    /** Starts a stream with its first text; returns its task id, or -2 while queued speech plays. */
    fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsPlayback.Listener): Int =
        PlaybackCoordinator.startStream(text, isAppend, sessionId, uid, listener)

    fun sendText(taskId: Int, text: String?) = PlaybackCoordinator.appendStream(taskId, text)

    fun finishTask(taskId: Int) = PlaybackCoordinator.finishStream(taskId)

    fun cancelTask(taskId: Int) = StreamPlayer.cancelStream(taskId)
}

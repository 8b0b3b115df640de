package com.didi.sdk.foundation.tts.engine

import eq.TtsLog
import ttscore.StreamListener
import kotlin.jvm.JvmStatic

internal object PlaybackCoordinator {
    /**
     * Task ids are assumed never to be -1, since that value marks "no normal task".
     */
    private const val NO_NORMAL_TASK_ID = -1
    const val STREAM_PLAY_BLOCKED = -2

    private val stateLock = Any()

    private var normalTaskId: Int = NO_NORMAL_TASK_ID

    @JvmStatic
    fun startNormalTask(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // Stream playback is reset while the lock is held, so no stream call can slip in
            // between registering the normal task and clearing the stream.
            StreamPlayer.reset()
        }
        TtsLog.logInfo("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun completeNormalTask(taskId: Int) {
        synchronized(stateLock) {
            // Only the registered task clears the slot; a late completion from an older task that
            // was replaced by startNormalTask leaves the newer id in place.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLog.logInfo("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    @JvmStatic
    fun isBusy(): Boolean {
        return synchronized(stateLock) {
            hasActiveTask()
        }
    }

    fun startStream(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: StreamListener
    ): Int {
        synchronized(stateLock) {
            // The check and the start run under one lock, so a normal task cannot register between
            // them.
            return if (hasActiveTask()) {
                TtsLog.logInfo("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                STREAM_PLAY_BLOCKED
            } else {
                StreamPlayer.startStream(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    fun appendStream(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLog.logInfo("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
                // While a normal task is active, appending cancels the stream outright instead of
                // queueing text, so the stream does not resume once the task ends.
                StreamPlayer.cancelStream(taskId)
            } else {
                StreamPlayer.appendStream(taskId, text)
            }
        }
    }

    fun finishStream(taskId: Int) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                // The finish is dropped rather than deferred; nothing here replays it after the
                // normal task completes.
                TtsLog.logInfo("TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId")
            } else {
                StreamPlayer.finishStream(taskId)
            }
        }
    }

    // A normal task is registered or the speech engine is still speaking; stream playback must wait.
    private fun hasActiveTask(): Boolean {
        return normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isSpeaking()
    }
}

package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.AssistantConfig
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.TtsPlayback
import com.didi.sdk.business.api.TtsStreamManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * Streams assistant text to TTS one round at a time. Playback callbacks are handled on the state
 * thread, and only the current task's callbacks change state.
 */
internal class AIAssistantTtsController(
    private val onPlayingChanged: (Boolean) -> Unit
) {

    /**
     * Saved to preferences on every change. Turning it off cancels the active task; a repeated
     * value does nothing.
     */
    var enabled: Boolean = AIAssistantTtsPreference.getEnabled()
        set(value) {
            if (field == value) {
                return
            }
            field = value
            AIAssistantTtsPreference.setEnabled(value)
            if (!value) {
                stop()
            }
            notifyPlayingChanged()
        }

    /**
     * Callbacks are moved to the state thread. An error is handled the same way as an interrupt.
     */
    private val streamListener = object : TtsPlayback.Listener {
        override fun onTtsPlayStart(taskId: Int) {
            executeOnStateThread { handlePlayStart(taskId) }
        }

        override fun onTtsPlayComplete(taskId: Int) {
            executeOnStateThread { handlePlayCompleted(taskId) }
        }

        override fun onTtsPlayInterrupt(taskId: Int) {
            executeOnStateThread { handlePlayInterrupted(taskId) }
        }

        override fun onTtsPlayError(taskId: Int) {
            executeOnStateThread { handlePlayInterrupted(taskId) }
        }
    }

    private var currentTaskId: Int = INVALID_TASK_ID
    private val pendingAppendText = StringBuilder()
    private var startedInCurrentRound: Boolean = false
    private var interruptedInCurrentRound: Boolean = false
    private var appendReady: Boolean = false
    private var playing: Boolean = false

    fun reset() {
        finishStream()
        interruptedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        startedInCurrentRound = false
        appendReady = false
        pendingAppendText.clear()
        playing = false
        notifyPlayingChanged()
    }

    fun appendText(text: String?, sessionId: String?) {
        val targetText = text?.takeIf { it.isNotBlank() } ?: return
        // Null or blank text is ignored before any state is checked.
        if (!enabled || interruptedInCurrentRound) {
            return
        }
        if (!startedInCurrentRound && TtsStreamManager.getInstance().isBusy()) {
            handleStreamBlocked()
            return
        }
        if (startedInCurrentRound) {
            val taskId = currentTaskId
            if (taskId == INVALID_TASK_ID) {
                return
            }
            // Text that arrives before the first playback completes is buffered, then flushed by
            // handlePlayCompleted.
            if (!appendReady) {
                pendingAppendText.append(targetText)
            } else {
                sendText(taskId, targetText)
            }
            return
        }

        // The first chunk goes with startStream; later chunks are appended to the returned task.
        val taskId = TtsStreamManager.getInstance().startStream(
            targetText,
            false,
            sessionId.orEmpty(),
            AssistantConfig.getInstance().voice.orEmpty(),
            streamListener
        )
        when {
            // Only a positive id starts a round. Any other value leaves no task to append to.
            taskId > 0 -> {
                currentTaskId = taskId
                startedInCurrentRound = true
                appendReady = false
                playing = false
            }

            // -2 means the stream TTS is blocked
            taskId == -2 -> handleStreamBlocked()
            else -> {
                AppLogger.getInstance().info(TAG, "startStreamTtsFailed taskId=$taskId")
                resetRound()
            }
        }
    }

    fun stop() {
        AppLogger.getInstance().info(TAG, "stop")
        cancelCurrentTask(notifyRemote = true)
    }

    fun release() {
        AppLogger.getInstance().info(TAG, "release")
        stop()
    }

    private fun handlePlayStart(taskId: Int) {
        // Callbacks from an earlier task are ignored once currentTaskId has moved on.
        if (taskId != currentTaskId) {
            return
        }
        playing = true
        notifyPlayingChanged()
    }

    private fun handlePlayCompleted(taskId: Int) {
        if (taskId != currentTaskId) {
            return
        }
        // After the first completion, later text is sent directly instead of being buffered.
        appendReady = true
        flushPendingAppend(taskId)
    }

    private fun handlePlayInterrupted(taskId: Int) {
        if (taskId != currentTaskId) {
            return
        }
        interruptedInCurrentRound = true
        resetRound()
    }

    private fun cancelCurrentTask(notifyRemote: Boolean) {
        val taskId = currentTaskId
        // Set before resetRound so that later appendText calls this round are dropped.
        interruptedInCurrentRound = true

        resetRound()
        // The blocked path passes false, so no cancel is sent for it.
        if (notifyRemote && taskId != INVALID_TASK_ID) {
            TtsStreamManager.getInstance().cancelTask(taskId)
        }
    }

    private fun finishStream() {
        val taskId = currentTaskId
        // Finishing applies only to a started round. Buffered text is flushed first so it is not
        // lost.
        if (taskId == INVALID_TASK_ID || !startedInCurrentRound) {
            return
        }
        flushPendingAppend(taskId)
        AppLogger.getInstance().info(TAG, "finishStreamTts")
        TtsStreamManager.getInstance().finishTask(taskId)

    }

    private fun flushPendingAppend(taskId: Int) {
        // Whitespace-only buffers are not sent.
        if (pendingAppendText.isBlank()) {
            return
        }
        val text = pendingAppendText.toString()
        pendingAppendText.clear()
        sendText(taskId, text)
    }

    private fun sendText(taskId: Int, text: String) {
        TtsStreamManager.getInstance().sendText(taskId, text)
    }

    private fun handleStreamBlocked() {
        AppLogger.getInstance().info(TAG, "streamTtsBlocked")
        cancelCurrentTask(notifyRemote = false)
    }

    private fun resetRound() {
        pendingAppendText.clear()
        appendReady = false
        startedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        playing = false
        notifyPlayingChanged()
    }

    private fun notifyPlayingChanged() {
        Schedulers.executeOnStateThread {
            // Reported as playing only while TTS is enabled, so disabling reports false even
            // mid-playback.
            onPlayingChanged(enabled && playing)
        }
    }

    private fun executeOnStateThread(action: () -> Unit) {
        Schedulers.executeOnStateThread { action() }
    }

    companion object {
        private const val TAG = "AIAssistantTtsController"
        private const val INVALID_TASK_ID = -1
    }
}

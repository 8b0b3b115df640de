package com.didi.sdk.foundation.tts.engine

import eq.TtsLog
import ttscore.StreamListener
import java.util.concurrent.atomic.AtomicInteger

/**
 * The one streamed speech task (text that arrives piece by piece, e.g. the assistant's replies):
 * its id, text and listener. The streaming speech server is not part of the app; the stream's text
 * is kept here and its listener hears the task start, complete or be interrupted.
 */
internal object StreamPlayer {
    private val ids = AtomicInteger()
    private var taskId = -1
    private var listener: StreamListener? = null
    private val text = StringBuilder()

    /** Starts a stream (or appends to the running one when isAppend); returns its task id. */
    fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: StreamListener): Int {
        if (isAppend && taskId > 0) {
            appendStream(taskId, text)
            return taskId
        }
        reset()
        taskId = ids.incrementAndGet()
        this.listener = listener
        this.text.append(text.orEmpty())
        TtsLog.logInfo("StreamPlayer start $taskId session=$sessionId uid=$uid")
        listener.onTtsPlayStart(taskId)
        return taskId
    }

    fun appendStream(taskId: Int, text: String?) {
        if (taskId == this.taskId) {
            this.text.append(text.orEmpty())
        }
    }

    fun finishStream(taskId: Int) {
        if (taskId != this.taskId) {
            return
        }
        val l = listener
        TtsLog.logInfo("StreamPlayer finish $taskId: $text")
        clear()
        l?.onTtsPlayComplete(taskId)
    }

    fun cancelStream(taskId: Int) {
        if (taskId == this.taskId) {
            reset()
        }
    }

    /** Interrupts the running stream, if any. */
    fun reset() {
        val id = taskId
        val l = listener
        clear()
        if (id > 0) {
            l?.onTtsPlayInterrupt(id)
        }
    }

    private fun clear() {
        taskId = -1
        listener = null
        text.setLength(0)
    }
}

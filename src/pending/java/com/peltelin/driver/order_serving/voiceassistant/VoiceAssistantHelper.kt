package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {
    const val TAG = "VoiceAssistantHelper -> "

    /**
     * The source may be null, so callers must check it before reading audio.
     */
    fun dataSource(): IVoiceDataSource? = DefaultAudioSource.create()

    /**
     * The task is initialised before it is returned, so callers get it ready to recognize.
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask = AssistantRecognizeTask(callback).init()

    /**
     * A null task makes this a no-op, so callers need not check it first.
     */
    fun recognize(task: IAssistantRecognizeTask?,
                  timestamp: Long,
                  processId: String?,
                  priority: Int,
                  recognizeTime: Int,
                  robotId: Int,
                  recognitionList: List<String?>?) {
        task?.recognize(timestamp,
                        processId,
                        priority,
                        recognizeTime,
                        robotId,
                        recognitionList)
    }

    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    /**
     * A null task is ignored; otherwise the task is released and should not be reused.
     */
    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }
}

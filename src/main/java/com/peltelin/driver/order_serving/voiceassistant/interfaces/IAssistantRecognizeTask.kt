package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * Adds the recognize call to the shared init, callback and release lifecycle.
 */
interface IAssistantRecognizeTask :IRecognizeTask{
    fun recognize(timestamp: Long,
                  processId: String?,
                  priority: Int,
                  recognizeTime: Int,
                  robotId: Int,
                  recognitionList: List<String?>?)
}

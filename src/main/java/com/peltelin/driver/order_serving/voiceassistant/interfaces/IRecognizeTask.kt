package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    /**
     * Returns a task so that creation and init can be chained in one expression.
     */
    fun init(): IRecognizeTask
    fun setNeedCallback(needCallback: Boolean)
    fun release()
}

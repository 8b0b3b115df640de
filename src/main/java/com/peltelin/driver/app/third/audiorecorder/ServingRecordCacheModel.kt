package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * One order in the trip recording cache and its remaining extended recording time in seconds
 * (0 while the order is still in service).
 */
class ServingRecordCacheModel(var orderInfo: NOrderInfo, var duration: Long) {

    fun updateDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * Takes the new order info; true when its recording flag or status differs from the cached
     * one, so recording has to be decided again.
     */
    fun updateOrderInfo(newInfo: NOrderInfo): Boolean {
        val changed = newInfo.isRecordable() != orderInfo.isRecordable() || newInfo.mStatus != orderInfo.mStatus
        orderInfo = newInfo
        return changed
    }
}

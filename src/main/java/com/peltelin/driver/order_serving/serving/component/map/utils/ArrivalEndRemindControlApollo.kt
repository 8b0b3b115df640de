package com.peltelin.driver.order_serving.serving.component.map.utils

import com.didi.sdk.business.api.ToggleService

/**
 * When the arrival reminder of the send-off route speaks: within the distance (metres) or time
 * (seconds) to the destination that the "hh_arrival_end_remind" toggle gives; off: never (0).
 */
object ArrivalEndRemindControlApollo {
    const val TOGGLE = "hh_arrival_end_remind"

    fun getDistanceThreshold(): Int = param("distance")

    fun getTimeThreshold(): Int = param("time")

    private fun param(key: String): Int {
        val toggle = ToggleService.getInstance().get(TOGGLE)
        return if (toggle != null && toggle.isEnabled) toggle.params.getIntParam(key, 0) else 0
    }
}

package com.peltelin.driver.util

import com.didi.sdk.business.api.ActivityStackHelper
import com.didi.sdk.business.api.ApolloProvider
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.tools.utils.CountDownTimer

/**
 * Reports memory usage on a repeating timer while the remote toggle is on.
 */
object MemoryDetectManager {

    private val mApolloToggle by lazy { ApolloProvider.get().get("hhdriver_memory_detect_toggle") }

    private val mIntervalTime by lazy { mApolloToggle.getInt("polling_interval_time",60) }

    private var mTimer: CountDownTimer? = null

    @JvmStatic
    fun startTimer() {
        // Cancel any running timer first so repeated calls never leave two timers reporting.
        stopTimer()
        // An interval of zero or less turns reporting off even when the toggle is open.
        if (mApolloToggle.isOpen && mIntervalTime > 0) {
            // With the default 60, this is 60 000 ms per cycle. The 1000 ms tick does no work.
            mTimer = object : CountDownTimer(mIntervalTime * 1000L, 1000) {
                override fun onFinish() {
                    reportMemoryState()
                    // restart so the report repeats every interval
                    start()
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }
            mTimer?.start()
        }
    }

    @JvmStatic
    fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun reportMemoryState() {
        val trackHashMap = HashMap<String, Any?>()

        // consume_mem is divided by 1024 once, while the other two are divided by 1024 * 1024.
        trackHashMap["consume_mem"] = DeviceInfoHelper.getConsumeMemory() / 1024.0
        trackHashMap["avail_mem"] = DeviceInfoHelper.getAvailMemory().toDouble() / (1024.0 * 1024.0)
        trackHashMap["total_mem"] = DeviceInfoHelper.getTotalMemory().toDouble() / (1024.0 * 1024.0)

        val activity = ActivityStackHelper.get().topActivity
        // This is null when no activity is on the stack.
        trackHashMap["current_page_name"] = activity ?. javaClass ?. canonicalName
        BusinessTrackerHub.instance().trackEvent("tech_hh_app_memory_state_bt", trackHashMap)
    }

}

package com.didi.sdk.tools.utils

/** Time helpers (callable as TimeUtil.now() and TimeUtil.Companion.now()). */
class TimeUtil {
    companion object {
        /** Current time in milliseconds since the epoch. */
        @JvmStatic
        fun now(): Long = System.currentTimeMillis()

        @JvmStatic
        fun format(timeMillis: Long, pattern: String): String = DateFormatUtil.format(timeMillis, pattern)
    }
}

package app.audiolevel

import com.didi.sdk.business.api.AppLogger

/** The audio kit's log lines, under one tag. */
object AudioLogger {

    const val TAG = "AudioKit"

    @JvmStatic
    fun log(msg: String) {
        AppLogger.logger().info(TAG, msg)
    }
}

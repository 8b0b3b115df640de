package app.audiolevel

import com.didi.sdk.business.api.Logger2

/** The audio kit's log lines, under one tag. */
object AudioLogger {

    const val TAG = "AudioKit"

    @JvmStatic
    fun log(msg: String) {
        Logger2.logger().info(TAG, msg)
    }
}

package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * A time limit for one request: when no answer came (cancel) in time, the request's callback gets
 * an error (errno [ERRNO_TIMEOUT]) on the main thread, and from then on [isTimeOut] is true so a
 * late answer can be dropped.
 */
class TimeOutUtil @JvmOverloads constructor(private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS) {

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
        const val ERRNO_TIMEOUT = -408
    }

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    @Volatile
    private var timedOut = false

    fun <T> start(callback: NetRequestCallback<T>) {
        cancel()
        val timeout = Runnable {
            task = null
            val error = BaseNetResponse()
            error.errno = ERRNO_TIMEOUT
            error.errmsg = "timeout"
            // The callback runs before the flag is set, so it still takes this error as its answer.
            callback.onReceiveError(null, error)
            timedOut = true
        }
        task = timeout
        handler.postDelayed(timeout, timeoutMillis)
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }

    fun isTimeOut(): Boolean = timedOut
}

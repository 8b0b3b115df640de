package hu

import android.util.Log

/** Log of the executor library. */
object ExecutorLogger {
    private const val TAG = "TheOneExecutors"

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}

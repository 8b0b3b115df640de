package hu

import android.util.Log

/** Info and error log of the executor library's config. */
object ExecutorLog {
    private const val TAG = "TheOneExecutors"

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}

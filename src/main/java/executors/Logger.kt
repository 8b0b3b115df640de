package executors

import android.util.Log

/** Log of the executor helpers. */
object Logger {
    private const val TAG = "TheOneExecutors"

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}

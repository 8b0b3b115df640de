package app.lifecycle

import android.util.Log

/** Log lines of the lifecycle monitor. */
internal object Logger {
    private const val TAG = "AppLifecycle"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}

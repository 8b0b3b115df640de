package ra

import android.util.Log

/** Log lines of the floating window, under one tag prefix. */
object FloatLogger {
    private const val PREFIX = "OneFloat-"

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(PREFIX + tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}

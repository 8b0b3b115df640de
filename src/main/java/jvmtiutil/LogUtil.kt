package jvmtiutil

import android.util.Log

/** Log of the JVMTI tools. */
object LogUtil {
    private val logger = Logger()

    @JvmStatic
    fun getLogger(): Logger = logger

    class Logger {
        fun i(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        fun w(tag: String, msg: String) {
            Log.w(tag, msg)
        }
    }
}

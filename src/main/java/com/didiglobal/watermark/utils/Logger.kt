package com.didiglobal.watermark.utils

import android.util.Log

/** Log lines of the watermark module. */
object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}

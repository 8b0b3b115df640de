package com.didiglobal.teemo

import android.os.SystemClock
import logging.Logger

internal const val tag = "WeakNet"

internal fun logD(content: String) {
    Logger.debug(tag, content)
}

internal fun logE(content: String, t: Throwable? = null) {
    Logger.error(tag, content, t)
}

/**
 * Uptime clock, not wall time: it excludes deep sleep and never jumps when the user changes the
 * clock, so timestamps only compare within one boot.
 */
fun currentTimeMillis() = SystemClock.uptimeMillis()

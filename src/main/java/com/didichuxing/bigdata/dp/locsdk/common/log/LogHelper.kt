package com.didichuxing.bigdata.dp.locsdk.common.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Log sink of the location SDK: every line goes to logcat; once a log folder is set (init or setLogDir),
 * lines also go to one file a day there. Debug lines are written only while debug is on.
 */
object LogHelper {
    private const val TAG = "LocSDK"
    private var logDir: File? = null
    private var debugEnabled = false

    @JvmStatic
    fun init(context: Context) {
        if (logDir == null) setLogDir(File(context.filesDir, "locsdk_log"))
    }

    @JvmStatic
    fun setLogDir(dir: File?) {
        logDir = dir
    }

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    /** Stops writing to file. */
    @JvmStatic
    fun release() {
        logDir = null
    }

    @Synchronized
    private fun write(level: String, msg: String?) {
        val text = msg ?: "null"
        when (level) {
            "E" -> Log.e(TAG, text)
            "W" -> Log.w(TAG, text)
            "D" -> Log.d(TAG, text)
            else -> Log.i(TAG, text)
        }
        val dir = logDir ?: return
        try {
            if (!dir.exists()) dir.mkdirs()
            val now = Date()
            val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            FileWriter(File(dir, "loc_$day.log"), true).use { it.write("$time $level $text\n") }
        } catch (e: Exception) {
            Log.w(TAG, "log file write failed: ${e.message}")
        }
    }

    @JvmStatic fun log(msg: String?) = write("I", msg)
    @JvmStatic fun forceLog(msg: String?) = write("I", msg)
    @JvmStatic fun forceLog(msg: String?, error: Boolean) = write(if (error) "E" else "I", msg)
    @JvmStatic fun info(msg: String?) = write("I", msg)
    @JvmStatic fun i(msg: String?) = write("I", msg)
    @JvmStatic fun logNotice(msg: String?) = write("I", msg)
    @JvmStatic fun dataSource(msg: String?) = write("I", "[source] $msg")
    @JvmStatic fun logWarn(msg: String?) = write("W", msg)
    @JvmStatic fun logWarning(msg: String?) = write("W", msg)
    @JvmStatic fun error(msg: String?, toFile: Boolean) = if (toFile) write("E", msg) else { Log.e(TAG, msg ?: "null"); Unit }
    @JvmStatic fun debug(msg: String?) { if (debugEnabled) write("D", msg) }
    @JvmStatic fun logDebug(msg: String?) = debug(msg)
    @JvmStatic fun d(msg: String?) = debug(msg)
    @JvmStatic fun v(msg: String?) = debug(msg)
    @JvmStatic fun logException(e: Throwable?) = write("E", e?.let { Log.getStackTraceString(it) })
    @JvmStatic fun logThrowable(e: Throwable?) = logException(e)
}

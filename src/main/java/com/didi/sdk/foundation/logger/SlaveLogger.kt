package com.didi.sdk.foundation.logger

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.LogConfig
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each call to android.util.Log at its level (verbose/trace, debug/detail, info and the
 * event-like kinds, warn, error/severe/crash, assert/wtf/fatal); calls without a tag, or with a null
 * one, use DEFAULT_LOG_TAG. Once a config is set, every line is also appended to
 * files/logs/DEFAULT_LOG_FILE.log under the config's context.
 */
open class SlaveLogger : Logger {

    @Volatile
    private var context: Context? = null

    override fun setConfig(config: LogConfig) {
        context = config.context
    }

    /** Lines are written as they come; nothing is held back. */
    override fun flush() {
    }

    override fun logPerf(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logPerfTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logTrace(msg: String?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logTraceTag(tag: String?, msg: String?) {
        write(Log.VERBOSE, tag, msg, null)
    }

    override fun logReportTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logReport(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logMetric(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logPerfThrowable(msg: String?, tr: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logEventThrowable(msg: String?, tr: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logTrackTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logPerfTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logDebugThrowable(msg: String?, tr: Throwable?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logDetailWithThrowable(msg: String?, tr: Throwable?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logDetailTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.DEBUG, tag, msg, tr)
    }

    override fun logError(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.ERROR, tag, msg, tr)
    }

    override fun logFatalTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.ASSERT, tag, msg, tr)
    }

    override fun logInfo(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logReportTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logCrashTag(tag: String?, msg: String?) {
        write(Log.ERROR, tag, msg, null)
    }

    override fun logMetricTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logEventTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logVerboseTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.VERBOSE, tag, msg, tr)
    }

    override fun logInfoMessage(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logTrackThrowable(msg: String?, tr: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logAudit(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logEvent(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logReportThrowable(msg: String?, tr: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logDebugTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.DEBUG, tag, msg, tr)
    }

    override fun logFatalThrowable(msg: String?, tr: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logVerboseThrowable(msg: String?, tr: Throwable?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logAssert(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logTrack(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logDetail(msg: String?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logCrash(msg: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logWarn(msg: String?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logErrorThrowable(msg: String?, tr: Throwable?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logVerbose(msg: String?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, null)
    }

    override fun logMetricTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logAuditTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logAuditTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logWarnThrowable(msg: String?, tr: Throwable?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logAssertTag(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    override fun logAssertTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.ASSERT, tag, msg, tr)
    }

    override fun logAssertThrowable(msg: String?, tr: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logCrashTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.ERROR, tag, msg, tr)
    }

    override fun logCrashThrowable(msg: String?, tr: Throwable?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logEventTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logMetricThrowable(msg: String?, tr: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, tr)
    }

    override fun logFatalTag(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    override fun logTrackTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.INFO, tag, msg, tr)
    }

    override fun logWarning(tag: String?, msg: String?, tr: Throwable?) {
        write(Log.WARN, tag, msg, tr)
    }

    override fun logVerboseTag(tag: String?, msg: String?) {
        write(Log.VERBOSE, tag, msg, null)
    }

    override fun logTagDetail(tag: String?, msg: String?) {
        write(Log.DEBUG, tag, msg, null)
    }

    override fun logDebugTag(tag: String?, msg: String?) {
        write(Log.DEBUG, tag, msg, null)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logWarnTag(tag: String?, msg: String?) {
        write(Log.WARN, tag, msg, null)
    }

    override fun logErrorTagged(tag: String?, msg: String?) {
        write(Log.ERROR, tag, msg, null)
    }

    override fun logSevereTag(tag: String?, msg: String?) {
        write(Log.ERROR, tag, msg, null)
    }

    override fun logNoticeTag(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    override fun logTraceWithThrowable(message: String?, throwable: Throwable?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, message, throwable)
    }

    override fun logInfoWithThrowable(message: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, message, throwable)
    }

    override fun logAuditThrowable(message: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, message, throwable)
    }

    override fun logSevereThrowable(message: String?, throwable: Throwable?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, message, throwable)
    }

    override fun logNoticeThrowable(message: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, message, throwable)
    }

    override fun logTraceTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        write(Log.VERBOSE, tag, message, throwable)
    }

    override fun logSevereTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        write(Log.ERROR, tag, message, throwable)
    }

    override fun logNoticeTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        write(Log.INFO, tag, message, throwable)
    }

    override fun logNotice(message: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, message, null)
    }

    override fun logSevere(message: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, message, null)
    }

    override fun logFatal(message: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, message, null)
    }

    override fun logErrorMessage(message: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, message, null)
    }

    override fun logDebug(message: String?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, message, null)
    }

    open fun logDebugAltTagged(tag: String?, msg: String?) {
        write(Log.DEBUG, tag, msg, null)
    }

    open fun logVerboseAltDefault(msg: String?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logDebugAltDefault(msg: String?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logInfoAltTagged(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    open fun logInfoThrowable(msg: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logDebugDefault(msg: String?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logErrorDefault(msg: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWarnAltDefault(msg: String?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWarnPlainThrowable(msg: String?, throwable: Throwable?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logErrorAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logErrorPlainThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logWtfDefault(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logInfoAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logWarnPlainDefault(msg: String?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logVerboseDefault(msg: String?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWarnPlainTagged(tag: String?, msg: String?) {
        write(Log.WARN, tag, msg, null)
    }

    open fun logErrorPlainDefault(msg: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWtfAltDefault(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWtfThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logAssertTagged(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    open fun logInfoAltDefault(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logAssertDefault(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logErrorAltTagged(tag: String?, msg: String?) {
        write(Log.ERROR, tag, msg, null)
    }

    open fun logAssertAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logWtfAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logInfoDefault(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logAssertPlainTagged(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    open fun logAssertPlainDefault(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logInfoPlainDefault(msg: String?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logErrorPlainTagged(tag: String?, msg: String?) {
        write(Log.ERROR, tag, msg, null)
    }

    open fun logAssertAltTagged(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    open fun logWtfAltTagged(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    open fun logAssertAltDefault(msg: String?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logErrorAltDefault(msg: String?) {
        write(Log.ERROR, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logWarnAltTagged(tag: String?, msg: String?) {
        write(Log.WARN, tag, msg, null)
    }

    open fun logAssertPlainThrowable(msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logInfoPlainTagged(tag: String?, msg: String?) {
        write(Log.INFO, tag, msg, null)
    }

    open fun logWtfTagged(tag: String?, msg: String?) {
        write(Log.ASSERT, tag, msg, null)
    }

    open fun logWarnAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logWarnDefault(msg: String?) {
        write(Log.WARN, DEFAULT_LOG_TAG, msg, null)
    }

    open fun logVerboseAltTagged(tag: String?, msg: String?) {
        write(Log.VERBOSE, tag, msg, null)
    }

    open fun logVerboseAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.VERBOSE, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logVerboseTagged(tag: String?, msg: String?) {
        write(Log.VERBOSE, tag, msg, null)
    }

    open fun logWarnTagged(tag: String?, msg: String?) {
        write(Log.WARN, tag, msg, null)
    }

    open fun logDebugAltThrowable(msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logDebugTagged(tag: String?, msg: String?) {
        write(Log.DEBUG, tag, msg, null)
    }

    open fun logInfoPlainThrowable(msg: String?, throwable: Throwable?) {
        write(Log.INFO, DEFAULT_LOG_TAG, msg, throwable)
    }

    open fun logAssertAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, tag, msg, throwable)
    }

    open fun logAssertPlain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, tag, msg, throwable)
    }

    open fun logDebugAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, tag, msg, throwable)
    }

    open fun logErrorAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, tag, msg, throwable)
    }

    open fun logErrorPlain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, tag, msg, throwable)
    }

    open fun logInfoAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, tag, msg, throwable)
    }

    open fun logInfoPlain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, tag, msg, throwable)
    }

    open fun logVerboseAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.VERBOSE, tag, msg, throwable)
    }

    open fun logWarnAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.WARN, tag, msg, throwable)
    }

    open fun logWarnPlain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.WARN, tag, msg, throwable)
    }

    open fun logWtf(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, tag, msg, throwable)
    }

    open fun logWtfAlt(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, tag, msg, throwable)
    }

    open fun logAssert(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, tag, msg, throwable)
    }

    open fun logDebug(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, tag, msg, throwable)
    }

    open fun logVerbose(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.VERBOSE, tag, msg, throwable)
    }

    open fun logWarn(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.WARN, tag, msg, throwable)
    }

    protected fun write(priority: Int, tag: String?, msg: String?, throwable: Throwable?) {
        val t = tag ?: DEFAULT_LOG_TAG
        var text = msg ?: "null"
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, t, text)
        val ctx = context ?: return
        synchronized(this) {
            try {
                val dir = File(ctx.filesDir, "logs")
                // Another writer may create the folder at the same time: check it after mkdirs.
                dir.mkdirs()
                if (!dir.isDirectory) {
                    return
                }
                PrintWriter(FileWriter(File(dir, "$DEFAULT_LOG_FILE.log"), true)).use { out ->
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
                    out.println("$time $t: ${msg ?: "null"}")
                    throwable?.printStackTrace(out)
                }
            } catch (e: Exception) {
                Log.w(DEFAULT_LOG_TAG, "log file write failed", e)
            }
        }
    }
}

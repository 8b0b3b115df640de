package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Every Logger call is forwarded unchanged to slave, so output depends only on the delegate. The
 * default is DefaultTagLogger; tests or callers can pass another Logger to redirect all logging.
 */
class LoggerFacade(private val slave: Logger = DefaultTagLogger()) : Logger {

    fun initWithConfig(config: LogConfig) {
        // Fails fast with NullPointerException before anything reaches the delegate, so a config
        // without a context is never applied. Calling setConfig directly skips this check.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        // Routed through this class's own setConfig, so the config reaches the same slave that
        // receives all later log calls.
        setConfig(config)
    }

    /**
     * All log methods below pass tag, message and throwable through as given, including nulls, so
     * how null or empty values are handled is left to the delegate.
     */
    override fun logPerf(msg: String?) {
        slave.logPerf(msg)
    }

    override fun logPerfTag(tag: String?, msg: String?) {
        slave.logPerfTag(tag, msg)
    }

    override fun logTrace(msg: String?) {
        slave.logTrace(msg)
    }

    override fun logTraceTag(tag: String?, msg: String?) {
        slave.logTraceTag(tag, msg)
    }

    override fun logReportTag(tag: String?, msg: String?) {
        slave.logReportTag(tag, msg)
    }

    override fun logReport(msg: String?) {
        slave.logReport(msg)
    }

    override fun logMetric(msg: String?) {
        slave.logMetric(msg)
    }

    override fun logPerfThrowable(msg: String?, tr: Throwable?) {
        slave.logPerfThrowable(msg, tr)
    }

    override fun logEventThrowable(msg: String?, tr: Throwable?) {
        slave.logEventThrowable(msg, tr)
    }

    override fun logTrackTag(tag: String?, msg: String?) {
        slave.logTrackTag(tag, msg)
    }

    override fun logPerfTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logPerfTagThrowable(tag, msg, tr)
    }

    override fun logDebugThrowable(msg: String?, tr: Throwable?) {
        slave.logDebugThrowable(msg, tr)
    }

    override fun logDetailWithThrowable(msg: String?, tr: Throwable?) {
        slave.logDetailWithThrowable(msg, tr)
    }

    override fun logDetailTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logDetailTagThrowable(tag, msg, tr)
    }

    override fun logError(tag: String?, msg: String?, tr: Throwable?) {
        slave.logError(tag, msg, tr)
    }

    override fun logFatalTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logFatalTagThrowable(tag, msg, tr)
    }

    override fun logInfo(tag: String?, msg: String?, tr: Throwable?) {
        slave.logInfo(tag, msg, tr)
    }

    override fun logReportTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logReportTagThrowable(tag, msg, tr)
    }

    override fun logCrashTag(tag: String?, msg: String?) {
        slave.logCrashTag(tag, msg)
    }

    override fun logMetricTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logMetricTagThrowable(tag, msg, tr)
    }

    override fun logEventTag(tag: String?, msg: String?) {
        slave.logEventTag(tag, msg)
    }

    override fun logVerboseTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logVerboseTagThrowable(tag, msg, tr)
    }

    override fun logInfoMessage(msg: String?) {
        slave.logInfoMessage(msg)
    }

    override fun logTrackThrowable(msg: String?, tr: Throwable?) {
        slave.logTrackThrowable(msg, tr)
    }

    override fun logAudit(msg: String?) {
        slave.logAudit(msg)
    }

    override fun logEvent(msg: String?) {
        slave.logEvent(msg)
    }

    override fun logReportThrowable(msg: String?, tr: Throwable?) {
        slave.logReportThrowable(msg, tr)
    }

    override fun logDebugTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logDebugTaggedThrowable(tag, msg, tr)
    }

    override fun logFatalThrowable(msg: String?, tr: Throwable?) {
        slave.logFatalThrowable(msg, tr)
    }

    override fun logVerboseThrowable(msg: String?, tr: Throwable?) {
        slave.logVerboseThrowable(msg, tr)
    }

    override fun logAssert(msg: String?) {
        slave.logAssert(msg)
    }

    override fun logTrack(msg: String?) {
        slave.logTrack(msg)
    }

    override fun logDetail(msg: String?) {
        slave.logDetail(msg)
    }

    override fun logCrash(msg: String?) {
        slave.logCrash(msg)
    }

    override fun logWarn(msg: String?) {
        slave.logWarn(msg)
    }

    override fun logErrorThrowable(msg: String?, tr: Throwable?) {
        slave.logErrorThrowable(msg, tr)
    }

    override fun logVerbose(msg: String?) {
        slave.logVerbose(msg)
    }

    override fun logMetricTag(tag: String?, msg: String?) {
        slave.logMetricTag(tag, msg)
    }

    override fun logAuditTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logAuditTagThrowable(tag, msg, tr)
    }

    override fun logAuditTag(tag: String?, msg: String?) {
        slave.logAuditTag(tag, msg)
    }

    override fun logWarnThrowable(msg: String?, tr: Throwable?) {
        slave.logWarnThrowable(msg, tr)
    }

    override fun logAssertTag(tag: String?, msg: String?) {
        slave.logAssertTag(tag, msg)
    }

    override fun logAssertTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logAssertTagThrowable(tag, msg, tr)
    }

    override fun logAssertThrowable(msg: String?, tr: Throwable?) {
        slave.logAssertThrowable(msg, tr)
    }

    override fun logCrashTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logCrashTagThrowable(tag, msg, tr)
    }

    override fun logCrashThrowable(msg: String?, tr: Throwable?) {
        slave.logCrashThrowable(msg, tr)
    }

    override fun logEventTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logEventTagThrowable(tag, msg, tr)
    }

    override fun logMetricThrowable(msg: String?, tr: Throwable?) {
        slave.logMetricThrowable(msg, tr)
    }

    override fun logFatalTag(tag: String?, msg: String?) {
        slave.logFatalTag(tag, msg)
    }

    override fun logTrackTagThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logTrackTagThrowable(tag, msg, tr)
    }

    override fun logWarning(tag: String?, msg: String?, tr: Throwable?) {
        slave.logWarning(tag, msg, tr)
    }

    /**
     * Forwarded like every other call; this class buffers nothing of its own, so any pending
     * output is held by the delegate.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logVerboseTag(tag: String?, msg: String?) {
        slave.logVerboseTag(tag, msg)
    }

    override fun logTagDetail(tag: String?, msg: String?) {
        slave.logTagDetail(tag, msg)
    }

    override fun logDebugTag(tag: String?, msg: String?) {
        slave.logDebugTag(tag, msg)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        slave.logInfoTagged(tag, msg)
    }

    override fun logWarnTag(tag: String?, msg: String?) {
        slave.logWarnTag(tag, msg)
    }

    override fun logErrorTagged(tag: String?, msg: String?) {
        slave.logErrorTagged(tag, msg)
    }

    override fun logSevereTag(tag: String?, msg: String?) {
        slave.logSevereTag(tag, msg)
    }

    override fun logNoticeTag(tag: String?, msg: String?) {
        slave.logNoticeTag(tag, msg)
    }

    override fun logTraceWithThrowable(message: String?, throwable: Throwable?) {
        slave.logTraceWithThrowable(message, throwable)
    }

    override fun logInfoWithThrowable(message: String?, throwable: Throwable?) {
        slave.logInfoWithThrowable(message, throwable)
    }

    override fun logAuditThrowable(message: String?, throwable: Throwable?) {
        slave.logAuditThrowable(message, throwable)
    }

    override fun logSevereThrowable(message: String?, throwable: Throwable?) {
        slave.logSevereThrowable(message, throwable)
    }

    override fun logNoticeThrowable(message: String?, throwable: Throwable?) {
        slave.logNoticeThrowable(message, throwable)
    }

    override fun logTraceTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.logTraceTagThrowable(tag, message, throwable)
    }

    override fun logSevereTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.logSevereTagThrowable(tag, message, throwable)
    }

    override fun logNoticeTagThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.logNoticeTagThrowable(tag, message, throwable)
    }

    override fun logNotice(message: String?) {
        slave.logNotice(message)
    }

    override fun logSevere(message: String?) {
        slave.logSevere(message)
    }

    override fun logFatal(message: String?) {
        slave.logFatal(message)
    }

    /**
     * Applies config to the delegate with no null-context check; use initWithConfig where that
     * check is wanted.
     */
    override fun setConfig(config: LogConfig) {
        slave.setConfig(config)
    }

    override fun logErrorMessage(message: String?) {
        slave.logErrorMessage(message)
    }

    override fun logDebug(message: String?) {
        slave.logDebug(message)
    }

    // Lazily initialized shared instance
    object Holder {
        /**
         * Built with the default DefaultTagLogger delegate. The JVM initializes Holder on first
         * access, so this instance is created once, on first use, without explicit locking.
         */
        val instance = LoggerFacade()
    }

    companion object {

        /**
         * Exposed as a static method so Java callers can write LoggerFacade.getInstance() without
         * going through Companion.
         */
        @JvmStatic
        fun getInstance(): LoggerFacade {
            // Every call returns the same Holder instance, so a config set through it applies to
            // all callers of getInstance. Facades built with the constructor are separate and keep
            // their own delegates.
            return Holder.instance
        }
    }

}

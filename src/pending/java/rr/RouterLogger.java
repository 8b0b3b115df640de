package rr;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.LoggingSdk;

import java.util.Date;
import java.util.Map;

import zr.ByteUtil;
import zr.StringUtil;

/**
 * Routes each call to LogManager once it reports ready. Before that, records are handed to the
 * per-fileKey LogDispatcher or LogStream instead of being written directly.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RouterLogger extends BaseLogger {

    public final String fileKey;

    public LoggerConfig config;

    public RouterLogger(String name, String fileKey, LoggerConfig config) {
        super(name);
        this.config = config;
        this.fileKey = fileKey;
    }


    @Override
    public void debugArgs(String msg, Object... argArray) {
        Map<String, Object> map = argsToMap(argArray);
        logMap(Level.DEBUG, msg, map);
    }


    @Override
    public void debugMap(String msg, Map<?, ?> map) {
        Map<String, Object> newMap = mapToMap(map);
        logMap(Level.DEBUG, msg, newMap);
    }


    /**
     * Each isXxxEnabled compares its own level with the console threshold, but compares TRACE with
     * the file threshold. A file threshold at or below TRACE therefore enables every level.
     */
    @Override
    public boolean isDebugEnabled() {
        return (Level.DEBUG.level >= config.consoleLevel().level
                || Level.TRACE.level >= config.fileLevel().level);
    }

    @Override
    public void error(String msg, Object... argArray) {
        logArgs(Level.ERROR, msg, argArray);
    }

    @Override
    public void errorArgs(String msg, Object... argArray) {
        Map<String, Object> map = argsToMap(argArray);
        logMap(Level.ERROR, msg, map);
    }

    @Override
    public void errorMap(String msg, Map<?, ?> map) {
        Map<String, Object> newMap = mapToMap(map);
        logMap(Level.ERROR, msg, newMap);
    }

    @Override
    public boolean isErrorEnabled() {
        return Level.ERROR.level >= config.consoleLevel().level
                || Level.TRACE.level >= config.fileLevel().level;
    }

    @Override
    public void info(String msg, Object... argArray) {
        logArgs(Level.INFO, msg, argArray);
    }

    @Override
    public void infoArgs(String msg, Object... argArray) {
        Map<String, Object> map = argsToMap(argArray);
        logMap(Level.INFO, msg, map);
    }

    @Override
    public void infoMap(String msg, Map<?, ?> map) {
        Map<String, Object> m = mapToMap(map);
        logMap(Level.INFO, msg, m);
    }

    @Override
    public boolean isInfoEnabled() {
        return (Level.INFO.level >= config.consoleLevel().level
                || Level.TRACE.level >= config.fileLevel().level);
    }

    @Override
    public boolean isTraceEnabled() {
        return (Level.TRACE.level >= config.consoleLevel().level
                || Level.TRACE.level >= config.fileLevel().level);
    }

    @Override
    public void trace(String msg, Object... argArray) {
        logArgs(Level.TRACE, msg, argArray);
    }

    @Override
    public void traceArgs(String msg, Object... argArray) {
        Map<String, Object> map = argsToMap(argArray);
        logMap(Level.TRACE, msg, map);
    }

    @Override
    public void traceMap(String msg, Map<?, ?> map) {
        Map<String, Object> m = mapToMap(map);
        logMap(Level.TRACE, msg, m);
    }

    @Override
    public void debug(String msg, Object... argArray) {
        logArgs(Level.DEBUG, msg, argArray);
    }



    @Override
    public boolean isWarnEnabled() {
        return (Level.WARN.level >= config.consoleLevel().level
                || Level.TRACE.level >= config.fileLevel().level);
    }

    @Override
    public void warn(String msg, Object... argArray) {
        logArgs(Level.WARN, msg, argArray);
    }

    @Override
    public void warnArgs(String msg, Object... argArray) {
        Map<String, Object> map = argsToMap(argArray);
        logMap(Level.WARN, msg, map);
    }

    @Override
    public void warnMap(String msg, Map<?, ?> map) {
        Map<String, Object> m = mapToMap(map);
        logMap(Level.WARN, msg, m);
    }


    /**
     * A message is dropped only when its level is below both the console and the file threshold. A
     * disabled SDK or an empty or null msg drops it before the level check.
     */
    public final void logArgs(Level level, String msg, Object... argArray) {
        if (!LoggingSdk.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (level.level < config.consoleLevel().level
                && level.level < config.fileLevel().level) {
            return;
        }

        // When not ready, the timestamp, thread id and thread name are captured here at call time
        // and stored in the record.
        if (LogManager.getInstance().isReady()) {
            LogManager.getInstance().log(msg, fileKey, level, loggerName, argArray);
        } else {
            LogRecord record = new LogRecord.Builder()
                    .level(level)
                    .args(argArray)
                    .message(msg)
                    .setTimestamp(new Date())
                    .loggerName(loggerName)
                    .setThreadId(android.os.Process.myTid())
                    .threadName(Thread.currentThread().getName())
                    .build();
            LogDispatcher.get(fileKey).dispatch(record);
        }
    }

    /**
     * Unlike logArgs, msg is not checked for emptiness here. An empty msg with a map still reaches
     * the level gate.
     */
    public final void logMap(Level level, String msg, Map<?, ?> map) {
        if (!LoggingSdk.isEnabled()) {
            return;
        }
        if (level.level < config.consoleLevel().level
                && level.level < config.fileLevel().level) {
            return;
        }
        if (LogManager.getInstance().isReady()) {
            LogManager.getInstance().logMap(map, fileKey, level, msg);
        } else {
            MapLogTask task = new MapLogTask(this, level, msg, map);
            LogDispatcher.get(fileKey).dispatch(task);
        }
    }

    public final void logWithoutThrowable(Level level, String msg) {
        logThrowable(level, msg, null);
    }

    public final void logThrowable(Level level, String msg, Throwable t) {
        if (!LoggingSdk.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (level.level < config.consoleLevel().level
                && level.level < config.fileLevel().level) {
            return;
        }

        // The stack trace is folded into msg, so both paths carry it as plain text. No args are
        // passed on.
        if (t != null) {
            msg = msg + "\n" + Log.getStackTraceString(t);
        }
        if (LogManager.getInstance().isReady()) {
            LogManager.getInstance().log(msg, fileKey, level, loggerName, null);
        } else {
            LogRecord record = new LogRecord.Builder()
                    .level(level)
                    .setTimestamp(new Date())
                    .loggerName(loggerName)
                    .message(msg)
                    .setThreadId(android.os.Process.myTid())
                    .threadName(StringUtil.truncate(Thread.currentThread().getName(), 20, 4))
                    .build();
            LogDispatcher.get(fileKey).dispatch(record);
        }


    }

    @Override
    public void println(String msg) {
        if (!LoggingSdk.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (LogManager.getInstance().isReady()) {
            LogManager.getInstance().logMessage(msg, fileKey, Level.INFO, loggerName);
        } else {
            // A raw line is logged at INFO under the fixed logger name "logging". It has no level
            // gate and sets no timestamp or thread fields.
            LogRecord record = new LogRecord.Builder()
                                            .loggerName("logging")
                                            .level(Level.INFO)
                                            .message(msg)
                                            .setFlag(false)
                                            .build();
            LogDispatcher.get(fileKey).dispatch(record);
        }
    }

    @Override
    public void write(byte[] in) {
        if (!LoggingSdk.isEnabled()) {
            return;
        }
        // An empty array is still dumped, but it is not logged.
        ByteUtil.dump(in);
        if (in.length == 0) {
            return;
        }
        if (LogManager.getInstance().isReady()) {
            LogManager.getInstance().logBytes(in, fileKey);
        } else {
            // The bytes are cloned because the task is queued. Later writes by the caller into in
            // must not change what gets logged.
            BytesTask task = new BytesTask(in.clone());
            LogStream.getStream(fileKey).enqueue(task);
        }
    }

    @Override
    public void infoThrowable(String msg, Throwable t) {
        logThrowable(Level.INFO, msg, t);
    }

    @Override
    public void warnThrowable(String msg, Throwable t) {
        logThrowable(Level.WARN, msg, t);
    }



    @Override
    public void errorThrowable(String msg, Throwable t) {
        logThrowable(Level.ERROR, msg, t);
    }

    @Override
    public void debugThrowable(String msg, Throwable t) {
        logThrowable(Level.DEBUG, msg, t);
    }

    @Override
    public void traceThrowable(String msg, Throwable t) {
        logThrowable(Level.TRACE, msg, t);
    }
}

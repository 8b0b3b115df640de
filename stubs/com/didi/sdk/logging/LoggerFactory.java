// Stand-in for the logging SDK's logger factory: named loggers that write to android.util.Log.
package com.didi.sdk.logging;

import android.util.Log;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoggerFactory {
    private static final Map<String, SdkLogger> LOGGERS = new ConcurrentHashMap<>();

    private LoggerFactory() {
    }

    /**
     * Typed by the caller (either logger type). Without a target type it is a logger.Logger, so
     * {@code getLogger(tag).info("%s", msg)} formats under the logger's name instead of reaching
     * logging.Logger's static info(tag, msg).
     */
    @SuppressWarnings("unchecked")
    public static <T extends logger.Logger> T getLogger(String name) {
        return (T) LOGGERS.computeIfAbsent(name == null ? "" : name, SdkLogger::new);
    }

    /** A logger of a module; its lines carry the module name. */
    public static <T extends logger.Logger> T getLogger(String name, String module) {
        return getLogger(module == null || module.isEmpty() ? name : module + "/" + name);
    }

    public static <T extends logger.Logger> T getModuleLogger(String name, String module) {
        return getLogger(name, module);
    }

    /** One named logger: usable as any of the app's logger types. */
    public static final class SdkLogger extends logging.Logger implements logger.Logger, rr.Logger {
        private HeaderType headerType = HeaderType.SHORT;

        SdkLogger(String name) {
            super(name);
        }

        @Override public void setHeaderType(HeaderType type) { headerType = type; }
        @Override public HeaderType getHeaderType() { return headerType; }
        @Override public void verbose(String msg, Object... args) { debug(format(msg, args)); }
        @Override public void trace(String msg, Object... args) { debug(format(msg, args)); }
        @Override public void notice(String msg, Object... args) { info(format(msg, args)); }
        @Override public void critical(String msg, Object... args) { error(format(msg, args)); }
        @Override public void fatal(String msg, Object... args) { wtf(format(msg, args)); }
        @Override public void wtf(String msg, Object... args) { wtf(format(msg, args)); }
        @Override public void logLine(String line) { println(line); }
        @Override public void write(byte[] bytes) { println(bytes == null ? null : new String(bytes)); }
        @Override public void verboseMap(String msg, Map<?, ?> t) { debug(msg + " " + t); }
        @Override public void debugMap(String msg, Map<?, ?> t) { debug(msg + " " + t); }
        @Override public void infoMap(String msg, Map<?, ?> t) { info(msg + " " + t); }
        @Override public void warnMap(String msg, Map<?, ?> t) { warn(msg + " " + t); }
        @Override public void errorMap(String msg, Map<?, ?> t) { error(msg + " " + t); }
        @Override public void verboseThrowable(String msg, Throwable t) { debug(msg + " " + Log.getStackTraceString(t)); }
        @Override public void debugThrowable(String msg, Throwable t) { debug(msg + " " + Log.getStackTraceString(t)); }
        @Override public void infoThrowable(String msg, Throwable t) { info(msg + " " + Log.getStackTraceString(t)); }
        @Override public void warnThrowable(String msg, Throwable t) { warnWithThrowable(msg, t); }
        @Override public void errorThrowable(String msg, Throwable t) { error(msg, t); }
        @Override public boolean isVerboseEnabled() { return true; }
        @Override public boolean isDebugEnabled() { return true; }
        @Override public boolean isInfoEnabled() { return true; }
        @Override public boolean isWarnEnabled() { return true; }
        @Override public boolean isErrorEnabled() { return true; }

        @Override
        public void debug(String msg, Object... args) {
            debug(format(msg, args));
        }

        @Override
        public void info(String msg, Object... args) {
            info(format(msg, args));
        }

        private static String format(String msg, Object... args) {
            if (msg == null || args == null || args.length == 0) {
                return msg;
            }
            try {
                return String.format(Locale.US, msg, args);
            } catch (RuntimeException e) {
                return msg;
            }
        }
    }
}

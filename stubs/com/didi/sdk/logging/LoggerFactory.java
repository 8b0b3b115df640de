// Stand-in for the logging SDK's logger factory: named loggers that write to android.util.Log.
package com.didi.sdk.logging;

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

    /** One named logger: usable as either of the app's logger types. */
    public static final class SdkLogger extends logging.Logger implements logger.Logger {
        SdkLogger(String name) {
            super(name);
        }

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

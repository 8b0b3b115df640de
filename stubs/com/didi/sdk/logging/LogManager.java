// Stand-in for the logging SDK's log manager: named loggers that write to android.util.Log.
package com.didi.sdk.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogManager {
    private static final Map<String, logging.Logger> LOGGERS = new ConcurrentHashMap<>();

    private LogManager() {
    }

    public static logging.Logger getLogger(String name) {
        return LOGGERS.computeIfAbsent(name == null ? "" : name, logging.Logger::new);
    }
}

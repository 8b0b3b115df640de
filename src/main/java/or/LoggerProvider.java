package or;

import com.didi.sdk.logging.LogManager;

/** Named loggers of the map pieces (the logging SDK's loggers). */
public final class LoggerProvider {
    private LoggerProvider() {
    }

    public static logging.Logger getLogger(String name) {
        return LogManager.getLogger(name);
    }
}

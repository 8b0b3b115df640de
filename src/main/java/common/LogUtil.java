package common;

import logapi.Logger;

/**
 * Every message is sent through one shared logger, prefixed by its tag and two spaces.
 */
public class LogUtil {
    public static final Logger logger = com.didi.sdk.logging.NamedLoggerFactory.getModuleLogger("Carrot", "Carrot_Log");

    public static void debug(String tag, String message) {
        logger.debug(tag + "  " + message);
    }

    public static void warn(String tag, String message) {
        logger.warn(tag + "  " + message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logger.error(tag + "  " + message, throwable);
    }

    public static void info(String tag, String message) {
        logger.info(tag + "  " + message);
    }
}

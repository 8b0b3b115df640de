package g2;

import com.didi.sdk.logging.LogFactory;

import logging.Logger;

public final class HawaiiLog {

    public static Logger logger;

    /**
     * Drops the message silently when no logger is available.
     */
    public static void logTagged(String tag, String msg) {
        Logger logger = getLogger();
        if (logger != null) {
            logger.log(tag + " " + msg);
        }
    }

    public static void logLine(String msg) {
        Logger logger = getLogger();
        if (logger != null) {
            // Prefixes the calling thread's name so interleaved lines can be told apart.
            logger.println("[" + currentThreadName() + "] " + msg);

        }
    }

    public static String currentThreadName() {
        return Thread.currentThread().getName();
    }

    // Lazily creates the shared logger on first use
    public synchronized static Logger getLogger() {
        if (logger != null) {
            return logger;
        }
        logger = LogFactory.createLogger("", "hawaii");
        return logger;
    }
}

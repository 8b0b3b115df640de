package n8;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * 路由日志，按 Apollo 下发的级别输出
 */
public class MapRouterLogger {
    public static final String LOG_LEVEL_KEY = "maprouterv2_bamai_log_level";
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_DEBUG = 3;
    /**
     * Messages below this level are dropped; default is info, so debug is silent unless
     * configured.
     */
    public static int logLevel = LEVEL_INFO;
    /**
     * Stored only; logging does not consult this flag.
     */
    public static volatile boolean debugEnabled;

    /**
     * Log output goes to the "logback" channel under the "maprouter2" name.
     */
    public static rr.LogPrinter logger = com.didi.sdk.logging.NamedLoggerFactory.getModuleLogger("logback", "maprouter2");

    static {
        // Runs once at class load; a level changed later in Apollo is not picked up until restart.
        IToggle toggle = Apollo.getToggle(LOG_LEVEL_KEY);
        // The toggle is dereferenced without a null check, so class loading depends on it being
        // non-null.
        if (toggle.allow()) {
            logLevel = toggle.getExperiment().getParam("level", LEVEL_INFO).intValue();
        }
    }

    public static void debug(String tag, String info) {
        log(LEVEL_DEBUG, tag, info);
    }

    public static void info(String tag, String info) {
        log(LEVEL_INFO, tag, info);
    }

    public static void warn(String tag, String info) {
        log(LEVEL_WARN, tag, info);
    }

    public static void error(String tag, String info) {
        log(LEVEL_ERROR, tag, info);
    }

    public static void error(String tag, Throwable e) {
        CharArrayWriter writer = new CharArrayWriter();
        // A null message appends the text "null" before the stack trace.
        writer.append(e.getMessage());
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        log(LEVEL_ERROR, tag, writer.toString());
    }

    /**
     * Only the four known levels print; any other value is dropped even if it passes the
     * threshold. With logLevel 5, warn and error print, info and debug do not.
     */
    public static void log(int level, String tag, String info) {
        switch (level) {
            case LEVEL_DEBUG:
                if (level >= logLevel) {
                    logger.debug("D/[" + tag + "] : " + info);
                }
                break;
            case LEVEL_INFO:
                if (level >= logLevel) {
                    logger.info("I/[" + tag + "] : " + info);
                }
                break;
            case LEVEL_WARN:
                if (level >= logLevel) {
                    logger.warn("W/[" + tag + "] : " + info);
                }
                break;
            case LEVEL_ERROR:
                if (level >= logLevel) {
                    logger.error("E/[" + tag + "] : " + info);
                }
                break;
            default:
                break;
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}

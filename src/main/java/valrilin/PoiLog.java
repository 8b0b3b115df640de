package valrilin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static facade over PoiLogger; the "Maybe" variants also echo the line to the on-screen appender
 * when print is true.
 */
public class PoiLog {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared SimpleDateFormat is not thread-safe; printLog formats on the caller's thread, so
     * concurrent calls can garble timestamps.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.sss ", Locale.getDefault());
    public static LogAppender appender;

    public static void setLogDirectory(File dir) {
        PoiLogger.setFileLogger(dir);
    }

    static {
        // Runs once on first use of PoiLog, so debug mode and the remote enable switch are fixed
        // at class load.
        PoiLogger.setDebugMode(com.sdk.poibase.PoiBaseConfig.DEBUG);
        PoiLogger.setEnabled(Apollo.getToggle("poibase_log_enable_switch").allow());
    }


    public static LogAppender getAppender() {
        return appender;
    }

    public static void error(String tag, String format) {
        errorMaybe(tag, format, false);
    }

    public static void errorMaybe(String tag, String format, boolean print) {
        PoiLogger.error(tag, format);
        if (print) {
            print(tag, format);
        }
    }

    public static void warn(String tag, String format) {
        warnMaybe(tag, format, false);
    }

    public static void warnMaybe(String tag, String format, boolean print) {
        PoiLogger.warn(tag, format);
        if (print) {
            print(tag, format);
        }
    }

    public static void infoMaybe(String tag, String format, boolean print) {
        PoiLogger.info(tag, format);
        if (print) {
            print(tag, format);
        }
    }

    public static void debug(String tag, String format) {
        debugMaybe(tag, format, false);
    }

    public static void debugMaybe(String tag, String format, boolean print) {
        PoiLogger.debug(tag, format);
        if (print) {
            print(tag, format);
        }
    }

    public static void verbose(String tag, String format) {
        verboseMaybe(tag, format, false);
    }

    public static void print(String tag, String format) {
        printLog(tag, format, null);
    }

    /**
     * The tag gets "maplog: " appended, so map lines are logged at info level under a distinct
     * tag.
     */
    public static void mapLog(String tag, String format) {
        infoMaybe(tag + "maplog: ", format, false);
    }

    public static void verboseMaybe(String tag, String format, boolean print) {
        PoiLogger.verbose(tag, format);
        if (print) {
            print(tag, format);
        }
    }

    public static void errorWithThrowableFormatted(String tag, String format, Throwable throwable) {
        errorWithThrowableMaybe(tag, format, throwable, false);
    }

    /**
     * The throwable goes to the file or remote logger always, but to the appender only when print
     * is true.
     */
    public static void errorWithThrowableMaybe(String tag, String format, Throwable throwable, boolean print) {
        PoiLogger.errorWithThrowableFormatted(tag, throwable, format);
        if (print) {
            printLog(tag, format, throwable);
        }
    }

    /**
     * Does nothing unless DEBUG is on and an appender is set; the line is built now but appended
     * on the main thread.
     */
    public static void printLog(final String tag, String format, final Throwable throwable) {
        if (com.sdk.poibase.PoiBaseConfig.DEBUG && appender != null) {
            final String time = timeFormat.format(new Date());
            final String message = "[" + tag + "] " + format + "\n";
            final String throwableInfo = throwable != null ? ("Throwable=" + Log.getStackTraceString(throwable) + "\n") : "";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Re-read because the appender may be cleared between posting and running.
                    if (getAppender() != null) {
                        getAppender().append(time + message + throwableInfo);
                    }
                }
            });
        }
    }

    public interface LogAppender {
        void append(CharSequence logLine);
    }




}

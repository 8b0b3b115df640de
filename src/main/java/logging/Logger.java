package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Log facade: static calls log under the caller's tag; instances (from the logging factories)
 * log under their own name. Everything goes to android.util.Log and the app's log file
 * (logger.LogPipe) while enabled.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static volatile boolean sEnabled = true;
    private static final Logger INSTANCE = new Logger(DEFAULT_TAG);

    private final String name;

    public Logger(String name) {
        this.name = name == null || name.isEmpty() ? DEFAULT_TAG : name;
    }

    public String getName() {
        return name;
    }

    // ---- static facade

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    /** Tag used by a class: its name prefixed so all of the app's lines can be filtered. */
    public static String tag(String name) {
        return "Kf-" + name;
    }

    public static void log(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String format, Object... args) {
        print(Log.INFO, tag, format(format, args), null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    // ---- instance logging

    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public void debug(String msg) {
        print(Log.DEBUG, name, msg, null);
    }

    public void info(String msg) {
        print(Log.INFO, name, msg, null);
    }

    public void warn(String format, Object... args) {
        print(Log.WARN, name, format(format, args), null);
    }

    public void warnWithThrowable(String msg, Throwable t) {
        print(Log.WARN, name, msg, t);
    }

    public void error(String msg) {
        print(Log.ERROR, name, msg, null);
    }

    public void error(String msg, Throwable t) {
        print(Log.ERROR, name, msg, t);
    }

    public void error(String format, Object... args) {
        print(Log.ERROR, name, format(format, args), null);
    }

    public void errorWithThrowable(String msg, Throwable t) {
        print(Log.ERROR, name, msg, t);
    }

    /** "What a terrible failure": logged at assert level. */
    public void wtf(String msg) {
        print(Log.ASSERT, name, msg, null);
    }

    public void println(String msg) {
        print(Log.INFO, name, msg, null);
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static void print(int priority, String tag, String msg, Throwable t) {
        if (!sEnabled) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
        // and to the day's log file of the app
        logger.LogPipe.offer(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}

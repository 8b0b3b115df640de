package log;

import android.util.Log;

import java.util.Locale;

/** Named loggers and a static facade over android.util.Log. */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static volatile boolean sLogEnabled = true;
    private static final ThreadLocal<LogBuilder> PENDING = new ThreadLocal<>();

    private final String name;

    protected Logger(String name) {
        this.name = name == null ? DEFAULT_TAG : name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void info(String tag, String format, Object... args) {
        String msg = format;
        if (format != null && args != null && args.length > 0) {
            try {
                msg = String.format(Locale.US, format, args);
            } catch (RuntimeException ignored) {
            }
        }
        print(Log.INFO, tag, msg, null);
    }

    public static void logError(String msg, Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, msg, t);
    }

    /**
     * A line to build piece by piece. The line is written when the same thread asks for the next
     * builder (or calls {@link LogBuilder#flush()}).
     */
    public static LogBuilder getLogBuilder() {
        LogBuilder previous = PENDING.get();
        if (previous != null) {
            previous.flush();
        }
        LogBuilder b = new LogBuilder();
        PENDING.set(b);
        return b;
    }

    public void info(String msg) {
        print(Log.INFO, name, msg, null);
    }

    public void debug(String msg) {
        print(Log.DEBUG, name, msg, null);
    }

    public void error(String msg, Throwable t) {
        print(Log.ERROR, name, msg, t);
    }

    static void print(int priority, String tag, String msg, Throwable t) {
        if (!sLogEnabled) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    /** Builds one log line. */
    public static final class LogBuilder {
        private final StringBuilder sb = new StringBuilder();
        private boolean flushed;

        public LogBuilder append(String s) {
            sb.append(s);
            return this;
        }

        public LogBuilder appendInt(int i) {
            sb.append(i);
            return this;
        }

        public void flush() {
            if (!flushed && sb.length() > 0) {
                flushed = true;
                print(Log.INFO, DEFAULT_TAG, sb.toString(), null);
            }
        }
    }
}

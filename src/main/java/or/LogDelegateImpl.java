package or;

import android.util.Log;

import com.didi.sdk.log.LogLevel;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logger behind LogUtil: formats each line, adds the thread and the calling frames that the tag's
 * settings ask for, and prints it through the printer set in LogPrinterHolder, else to android.util.Log.
 * A tag whose level is NONE prints nothing.
 */
public class LogDelegateImpl implements LogDelegate {

    private static final Map<String, LogSettings> SETTINGS = new ConcurrentHashMap<>();

    private volatile String tag;
    private final int methodCount;

    public LogDelegateImpl() {
        this(LogUtil.DEFAULT_TAG, -1);
    }

    LogDelegateImpl(String tag, int methodCount) {
        this.tag = tag == null ? LogUtil.DEFAULT_TAG : tag;
        this.methodCount = methodCount;
    }

    @Override
    public LogDelegate createLogger(String tag, int methodCount) {
        return new LogDelegateImpl(tag, methodCount);
    }

    @Override
    public LogSettings getSettings() {
        return getSettingsFor(tag);
    }

    @Override
    public LogSettings getSettingsFor(String tag) {
        return SETTINGS.computeIfAbsent(tag == null ? LogUtil.DEFAULT_TAG : tag, t -> new LogSettings());
    }

    @Override
    public void setTag(String tag) {
        if (tag != null) {
            this.tag = tag;
        }
    }

    @Override
    public void info(String info, Object... args) {
        print(Log.INFO, format(info, args));
    }

    @Override
    public void wtf(String info) {
        print(Log.ASSERT, info);
    }

    @Override
    public void debug(String debug, Object... args) {
        print(Log.DEBUG, format(debug, args));
    }

    @Override
    public void warn(String warn, Object... args) {
        print(Log.WARN, format(warn, args));
    }

    @Override
    public void printJson(String json) {
        print(Log.DEBUG, json == null ? "Empty/Null json content" : json.trim());
    }

    @Override
    public void error(String error, Object... args) {
        print(Log.ERROR, format(error, args));
    }

    @Override
    public void logThrowable(Throwable throwable, String message, Object... args) {
        String text = format(message, args);
        if (throwable != null) {
            text = text + " : " + Log.getStackTraceString(throwable);
        }
        print(Log.ERROR, text);
    }

    @Override
    public void verbose(String verbose, Object... args) {
        print(Log.VERBOSE, format(verbose, args));
    }

    @Override
    public void trace(String slice, Object... args) {
        print(Log.VERBOSE, format(slice, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    private void print(int priority, String message) {
        LogSettings settings = getSettings();
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (settings.isShowThreadInfo()) {
            sb.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        sb.append(message);
        int frames = methodCount >= 0 ? methodCount : settings.getMethodCount();
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int start = callerIndex(stack) + settings.getMethodOffset();
        for (int i = start; i < stack.length && i < start + frames; i++) {
            sb.append("\n    at ").append(stack[i]);
        }
        LogPrinter printer = LogPrinterHolder.getInstance().getPrinter();
        if (printer != null) {
            printer.print(tag, sb.toString());
        } else {
            Log.println(priority, tag, sb.toString());
        }
    }

    /** The first frame outside this logger and LogUtil. */
    private static int callerIndex(StackTraceElement[] stack) {
        for (int i = 0; i < stack.length; i++) {
            String c = stack[i].getClassName();
            if (!c.equals(LogDelegateImpl.class.getName()) && !c.equals(LogUtil.class.getName())) {
                return i;
            }
        }
        return stack.length;
    }
}

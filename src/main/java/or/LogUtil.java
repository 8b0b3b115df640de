package or;

import android.content.Context;

/**
 * Static facade that forwards every call to one shared LogDelegateImpl instance.
 */
public final class LogUtil {

    public static final boolean IS_DEBUG = false;//if debug
    public static final String DEFAULT_TAG = "theone";
    public static final LogDelegate delegate = new LogDelegateImpl();

    /**
     * init, attach, configure and setTag have empty bodies, so calling them changes nothing.
     */
    public static void init(Context context) {
    }

    public static void attach(Context context) {

    }

    public static void configure(Context context) {
    }

    public static void setTag(String tag) {

    }

    public static LogSettings defaultSettings() {
        return LogUtil.delegate.getSettingsFor(DEFAULT_TAG);
    }

    public static LogDelegate createLogger(int methodCount) {
        // A null tag is passed, so the delegate picks the tag.
        return LogUtil.delegate.createLogger(null, methodCount);
    }

    public static LogDelegate loggerFor(String tag) {
        // The new logger takes its frame count from the delegate's current global settings, read
        // at call time.
        return LogUtil.delegate.createLogger(tag, LogUtil.delegate.getSettings().getMethodCount());
    }

    public static LogSettings settingsFor(String tag) {
        return LogUtil.delegate.getSettingsFor(tag);
    }

    public static LogSettings getSettings() {
        return LogUtil.delegate.getSettings();
    }

    public static void info(String info, Object... args) {
        delegate.info(info, args);
    }

    public static void debug(String debug, Object... args) {
        delegate.debug(debug, args);
    }

    public static void warn(String warn, Object... args) {
        delegate.warn(warn, args);
    }

    public static void error(String error, Object... args) {
        delegate.error(error, args);
    }

    public static void trace(String slice, Object... slices) {
        delegate.trace(slice, slices);
    }

    public static void tag(String tag, String message) {
        // Builds a fresh logger for tag and passes message to its setTag.
        LogUtil.loggerFor(tag).setTag(message);
    }

    public static void wtf(String message) {
        LogUtil.delegate.wtf(message);
    }

    public static void printJson(String json) {
        delegate.printJson(json);
    }

    public static void logThrowable(Throwable throwable, String msg, Object... var) {
        LogUtil.delegate.logThrowable(throwable, msg, var);
    }

    public static void logNoThrowable(String msg, Object... var) {
        // Same path as logThrowable, with a null throwable.
        LogUtil.delegate.logThrowable(null, msg, var);
    }
}

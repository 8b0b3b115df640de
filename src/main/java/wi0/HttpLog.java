package wi0;

import android.util.Log;

/**
 * Static-only logger gated by level; a call logs only when level is at most the method's
 * threshold.
 */
public final class HttpLog {
    public static final String LEVEL_FILE_NAME = "loglevel.txt";
    public static final String LOG_TAG = "didihttp";
    public static int level;

    /**
     * HttpLog.setLevel() 可以不用调用
     */
    static {
        // Level 2 lets every method through, so logging works without calling setLevel.
        HttpLog.level = 2;
    }

    /**
     * Throws so the class is used only through its static methods.
     */
    public HttpLog() {
        throw new RuntimeException();
    }

    @Deprecated
    public static boolean isDebugEnabled() {
        return HttpLog.isEnabled();
    }

    /**
     * Always false, so setLevel always stores the level passed in.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void setLevel(final int level) {
        if (HttpLog.isEnabled()) {
            HttpLog.level = 2;
        }
        else {
            HttpLog.level = level;
        }
    }

    /**
     * Thresholds rise with severity: verbose 2, debug 3, info 4, warn 5, error 6; at level 5 only
     * warn and error log.
     */
    public static int verbose(final String data0, final String data1) {
        // Returns 0 when filtered, otherwise the result of the matching android.util.Log call.
        return (HttpLog.level > 2) ? 0 : Log.v(data0, data1);
    }

    public static int verbose(final String data0, final String data1, final Throwable data2) {
        return (HttpLog.level > 2) ? 0 : Log.v(data0, data1, data2);
    }

    public static int debug(final String data0, final String data1) {
        return (HttpLog.level > 3) ? 0 : Log.d(data0, data1);
    }

    public static int debug(final String data0, final String data1, final Throwable data2) {
        return (HttpLog.level > 3) ? 0 : Log.d(data0, data1, data2);
    }

    public static int warn(final String data0, final Throwable data1) {
        return (HttpLog.level > 5) ? 0 : Log.w(data0, data1);
    }

    public static int warn(final String data0, final String data1) {
        return (HttpLog.level > 5) ? 0 : Log.w(data0, data1);
    }

    public static int warn(final String data0, final String data1, final Throwable data2) {
        return (HttpLog.level > 5) ? 0 : Log.w(data0, data1, data2);
    }

    public static int info(final String data0, final String data1) {
        return (HttpLog.level > 4) ? 0 : Log.i(data0, data1);
    }

    public static int info(final String data0, final String data1, final Throwable data2) {
        return (HttpLog.level > 4) ? 0 : Log.i(data0, data1, data2);
    }

    public static int error(final String data0, final String data1) {
        return (HttpLog.level > 6) ? 0 : Log.e(data0, data1);
    }

    public static int error(final String data0, final String data1, final Throwable data2) {
        return (HttpLog.level > 6) ? 0 : Log.e(data0, data1, data2);
    }

    /**
     * Tag is the hash code plus the calling method's name, taken from the second stack frame; a
     * null object throws.
     */
    public static void debugObject(final Object object) {
        final StringBuilder tag = new StringBuilder().append(object.hashCode());
        final StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        if (stackTrace != null && stackTrace.length >= 2 && stackTrace[1] != null) {
            tag.append("|").append(stackTrace[1].getMethodName());
        }
        debug(object.getClass().getSimpleName(), tag.toString());
    }
}

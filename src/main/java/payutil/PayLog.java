package payutil;

import com.didi.sdk.business.api.AppLogger;

/** The pay SDK's log: lines go to the app's log and, when one is set, to the reporter. */
public final class PayLog {
    public static final String TAG = "PayLog";

    private static volatile PayReporter reporter;

    private PayLog() {
    }

    public static void setReporter(PayReporter payReporter) {
        reporter = payReporter;
    }

    public static void info(String tag, String message) {
        AppLogger.getInstance().info(tag, message);
        report(tag, message);
    }

    public static void warn(String tag, String message) {
        AppLogger.getInstance().warn(tag, message);
        report(tag, message);
    }

    public static void log(String message) {
        info(TAG, message);
    }

    private static void report(String tag, String message) {
        PayReporter r = reporter;
        if (r != null) {
            r.report(tag, message);
        }
    }
}

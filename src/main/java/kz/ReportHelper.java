package kz;

/**
 * Both entry points only flush the tracker when one exists; tag and message are not forwarded.
 */
public class ReportHelper {
    public static final String DEFAULT_TAG = "af_default";

    public static void error(String tag, String message) {
        if (jz.Reporter.getInstance().getTracker() != null) {
            jz.Reporter.getInstance().getTracker().flush();
        }
    }

    public static void error(String message) {
        error(DEFAULT_TAG, message);
    }

    public static void info(String message) {
        reportMessage(DEFAULT_TAG, message);
    }

    public static void reportMessage(String tag, String logMessage) {
        if (jz.Reporter.getInstance().getTracker() != null) {
            jz.Reporter.getInstance().getTracker().flush();
        }
    }
}

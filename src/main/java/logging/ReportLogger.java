package logging;

import com.didi.sdk.keyreport.tools.ReportLog;

/** Formatted log lines of the one-key report. */
public final class ReportLogger {

    private ReportLogger() {
    }

    public static void logFormatted(String tag, String format, Object... args) {
        ReportLog.info(tag, format, args);
    }
}

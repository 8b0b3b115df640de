package reporting;

import android.util.Log;

/** Reports an unexpected error of the navigation code: written to the log with its stack. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        Log.e(TAG, "error reported", t);
    }
}

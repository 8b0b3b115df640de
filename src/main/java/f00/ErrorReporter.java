package f00;

import android.util.Log;

/** Reports an unexpected state of the face SDK: written to the log with its stack. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        Log.e(LogUtil.TAG, "error reported", t);
    }
}

package logger;

import android.util.Log;

import vr.CLoggerStatus;

/**
 * Reports the record writer's status codes: failures as warnings, successes at debug level when
 * that is on for the tag.
 */
public final class NativeLogReporter {

    private static final String TAG = "NativeLogReporter";

    private NativeLogReporter() {
    }

    public static void report(String func, int status) {
        if (isSuccess(status)) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, func + " " + status);
            }
        } else {
            Log.w(TAG, func + " failed: " + status);
        }
    }

    static boolean isSuccess(int status) {
        return status == CLoggerStatus.CLOGGER_INIT_SUCCESS_MMAP || status == CLoggerStatus.CLOGGER_INIT_SUCCESS_MEMORY
                || status == CLoggerStatus.CLOGGER_OPEN_SUCCESS || status == CLoggerStatus.CLOGGER_WRITE_SUCCESS;
    }
}

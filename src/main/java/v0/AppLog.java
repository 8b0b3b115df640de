package v0;

import android.util.Log;

/** Console (logcat) echo of the app's log lines. */
public final class AppLog {

    private AppLog() {
    }

    public static void print(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? "AppLog" : tag, msg == null ? "null" : msg);
    }
}

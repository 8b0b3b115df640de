package df0;

import android.util.Log;

/** The departure map's log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

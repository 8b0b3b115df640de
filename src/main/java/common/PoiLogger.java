package common;

import android.util.Log;

/** Info log lines of the address module. */
public final class PoiLogger {

    private PoiLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

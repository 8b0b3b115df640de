package u5;

import android.util.Log;

/** The voice assistant's logger, through android.util.Log. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

package applog;

import android.util.Log;

/** The app's log of audio and assistant events. */
public final class AppLog {

    private static final AppLog INSTANCE = new AppLog();

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

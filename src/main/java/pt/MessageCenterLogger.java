package pt;

import android.util.Log;

/** Log facade of the message center. */
public final class MessageCenterLogger {
    public static final String TAG = "MessageCenter";

    private MessageCenterLogger() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}

package voice;

import android.util.Log;

/**
 * Log lines of the voice assistant.
 */
public final class VoiceLogger {

    public static final String TAG = "VoiceAssistant";

    private VoiceLogger() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

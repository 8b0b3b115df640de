package vg;

import android.util.Log;

/** Log lines of the recorder modules. */
public final class AudioLogger {

    public static final String TAG = "AudioRecorder";

    private AudioLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}

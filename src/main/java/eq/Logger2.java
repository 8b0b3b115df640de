package eq;

import com.didi.sdk.business.api.LogService;

/** Log lines of the TTS playback queue and engine, written to the app's logger. */
public class Logger2 {

    public static final String TAG = "tts";

    public static void log(String msg) {
        LogService.logger().info(TAG, msg);
    }

    public static void logInfo(String msg) {
        LogService.logger().info(TAG, msg);
    }
}

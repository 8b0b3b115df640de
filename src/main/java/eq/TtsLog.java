package eq;

import android.content.Context;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.LogService;

/** Log lines of the TTS playback queue and engine, written to the app's logger; and the engine's hooks. */
public class TtsLog {

    public static final String TAG = "tts";

    public static void log(String msg) {
        LogService.logger().info(TAG, msg);
    }

    public static void logInfo(String msg) {
        LogService.logger().info(TAG, msg);
    }

    public static void logInfo(String msg, Throwable t) {
        LogService.logger().info(TAG, msg, t);
    }

    /** What the engine is set up from: the application context (its resources, assets and files). */
    public static Context getSettings() {
        return BusinessContext.getInstance().getAppContext();
    }

    /** The listener of what the engine plays. */
    public static void setListener(TtsListener listener) {
        TtsEngine.setListener(listener);
    }
}

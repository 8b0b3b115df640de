package app.galdavia;

import android.text.TextUtils;

import logger.FormatLogger;

public class WalkNavigationLog {

    /**
     * Tag for the logger; each message is also prefixed with "[WALK_NAVIGATION_LINE]: ".
     */
    public static final String TAG = "WalkNavigationLine";

    public static final FormatLogger LOGGER = com.didi.sdk.logging.NamedLoggerFactory.getLogger(TAG);

    public static void log(String msg) {
        // Null or empty messages are dropped, never logged.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Guards against the logger factory having returned null.
        if (LOGGER != null) {
            LOGGER.logFormat("[%s]: %s", "WALK_NAVIGATION_LINE", msg);
        }
    }
}

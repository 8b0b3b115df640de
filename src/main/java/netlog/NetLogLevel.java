package netlog;

import android.util.Log;

/**
 * Lowest android.util.Log priority the net layer writes; 8 (above ASSERT) writes nothing.
 */
public final class NetLogLevel {
    private static volatile int level = Log.ASSERT + 1;

    private NetLogLevel() {
    }

    public static void setLevel(int value) {
        level = value;
    }

    public static int getLevel() {
        return level;
    }

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }
}

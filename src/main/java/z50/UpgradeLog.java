package z50;

import android.util.Log;

/**
 * Log of the upgrade pieces.
 */
public final class UpgradeLog {

    private UpgradeLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

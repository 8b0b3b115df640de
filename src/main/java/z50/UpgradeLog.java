package z50;

import android.util.Log;

/** Logging of the upgrade module, through android.util.Log. */
public final class UpgradeLog {
    private UpgradeLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

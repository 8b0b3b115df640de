package permissioncount;

import android.content.Context;

/**
 * How many times the camera permission has been asked for, kept in the app's preferences.
 */
public final class PermissionRequestCounter {
    private static final String PREFS = "permission_request_count";
    private static final String KEY = "count";

    private PermissionRequestCounter() {
    }

    public static long getRequestCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY, 0L);
    }

    public static void setRequestCount(Context context, long count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY, count).apply();
    }
}

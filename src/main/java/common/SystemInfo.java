package common;

import android.content.Context;

/**
 * Keeps the application context that Apollo.init hands over.
 */
public final class SystemInfo {
    public static volatile Context appContext;

    private SystemInfo() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}

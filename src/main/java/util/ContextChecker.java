package util;

import android.content.Context;

/** Checks before a Context is used. */
public final class ContextChecker {
    private ContextChecker() {
    }

    /** True when the context can't be used (null, or an application context that is not there). */
    public static boolean iconLoader(Context context) {
        return context == null || context.getApplicationContext() == null;
    }
}

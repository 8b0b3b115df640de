// Stand-in for the driving-recorder SDK's context helper.
package com.didi.dr.util;

import android.content.Context;

public final class ContextUtil {

    private ContextUtil() {
    }

    /** The application context of the given one (null stays null). */
    public static Context getApplicationContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app == null ? context : app;
    }
}

// Stand-in for the map engine's holder of the application context.
package com.didi.hawaii.basic;

import android.content.Context;

public final class HWContextProvider {
    private static Context context;

    private HWContextProvider() {
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

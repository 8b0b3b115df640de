// Stand-in for the location SDK's context cache: the application context, taken from the running app.
package com.didichuxing.bigdata.dp.locsdk.common.cache;

import android.app.Application;
import android.content.Context;

public final class DAppContextCache {
    public static final DAppContextCache INSTANCE = new DAppContextCache();

    private DAppContextCache() {
    }

    /** The current Application (null when none runs). */
    public Context getAppContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

// Stand-in for the location SDK's context cache: the application context, taken from the running app.
package com.didichuxing.bigdata.dp.locsdk.common.cache;

import android.app.Application;
import android.content.Context;

public final class DAppContextCache {
    public static final DAppContextCache INSTANCE = new DAppContextCache();

    private volatile Context appContext;

    private DAppContextCache() {
    }

    public void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** The set context, else the current Application (null when none runs). */
    public Context getAppContext() {
        Context c = appContext;
        if (c != null) {
            return c;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

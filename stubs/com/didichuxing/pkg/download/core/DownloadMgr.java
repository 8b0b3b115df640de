// Stand-in for the package-download SDK manager: holds the application context it is started with.
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {

    private static volatile Context context;

    private DownloadMgr() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}

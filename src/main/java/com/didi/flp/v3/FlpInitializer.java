package com.didi.flp.v3;

import android.content.Context;

/** One-time set-up of the fused location side: keeps the application context it runs in. */
public final class FlpInitializer {

    public static final FlpInitializer INSTANCE = new FlpInitializer();

    private volatile Context appContext;

    private FlpInitializer() {
    }

    public void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return appContext;
    }
}

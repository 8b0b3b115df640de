package com.telvevan.common.tracesdk;

import android.content.Context;

/** Entry of the trace SDK: one per process, with its debug switch. */
public class TraceSdk {

    private static volatile TraceSdk instance;

    public final Context appContext;
    public volatile boolean debug;

    private TraceSdk(Context context) {
        appContext = context.getApplicationContext();
    }

    public static TraceSdk getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceSdk.class) {
                if (instance == null) {
                    instance = new TraceSdk(context);
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}

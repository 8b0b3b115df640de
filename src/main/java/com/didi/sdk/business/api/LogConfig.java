package com.didi.sdk.business.api;

import android.content.Context;

/** Settings of a logger: the context it writes files under. */
public final class LogConfig {

    private final Context context;

    public LogConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public static Context getContext() {
        return AppHub.context();
    }
}

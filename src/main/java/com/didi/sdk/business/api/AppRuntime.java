package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public static AppRuntime get() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppEnv {

    private static final AppEnv INSTANCE = new AppEnv();

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

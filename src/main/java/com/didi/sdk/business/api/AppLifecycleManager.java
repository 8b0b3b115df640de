package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Application context and the activity on top. */
public final class AppLifecycleManager {

    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public Activity getTopActivity() {
        return AppHub.topActivity();
    }
}

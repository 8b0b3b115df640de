package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppContextManager {

    private static final AppContextManager INSTANCE = new AppContextManager();

    private AppContextManager() {
    }

    public static AppContextManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

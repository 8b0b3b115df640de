package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppApi {

    private static final AppApi INSTANCE = new AppApi();

    private AppApi() {
    }

    public static AppApi getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class AppContextService {

    private static final AppContextService INSTANCE = new AppContextService();

    private AppContextService() {
    }

    public static AppContextService getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

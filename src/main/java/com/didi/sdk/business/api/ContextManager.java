package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context of the running app. */
public final class ContextManager {

    private static final ContextManager INSTANCE = new ContextManager();

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}

package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Application context and build flavour of the running app. */
public final class SdkEnv {

    private static final SdkEnv INSTANCE = new SdkEnv();

    private SdkEnv() {
    }

    public static SdkEnv getInstance() {
        return INSTANCE;
    }

    public static SdkEnv get() {
        return INSTANCE;
    }

    public static SdkEnv instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public boolean isDebuggable() {
        return AppHub.isDebuggable();
    }
}

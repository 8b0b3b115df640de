package com.didi.sdk.business.api;

/** The running app's name. */
public final class AppInfoApi {

    private static final AppInfoApi INSTANCE = new AppInfoApi();

    private AppInfoApi() {
    }

    public static AppInfoApi getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return AppPackage.appName();
    }
}

package com.didi.sdk.business.api;

/** The running app's package and build flavour. */
public final class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    private AppInfoService() {
    }

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return AppPackage.packageName();
    }

    public boolean isDebuggable() {
        return AppHub.isDebuggable();
    }
}

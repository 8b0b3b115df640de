package com.didi.sdk.business.api;

/** The running app's name, package, version and build flavour, and its WeChat app id. */
public final class AppInfoProvider {

    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {
    }

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return AppPackage.appName();
    }

    public String getPackageName() {
        return AppPackage.packageName();
    }

    public int getVersionCode() {
        return AppPackage.versionCode();
    }

    public boolean isDebuggable() {
        return AppHub.isDebuggable();
    }

    /** The WeChat key of the registered {@link AppInfo}. */
    public String getWeChatAppId() {
        return AppInfo.getInstance().getWxKey();
    }
}

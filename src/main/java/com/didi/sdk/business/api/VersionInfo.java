package com.didi.sdk.business.api;

/** The running app's version and build flavour. */
public final class VersionInfo {

    private static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    public int getVersionCode() {
        return AppPackage.versionCode();
    }

    public String getVersionName() {
        return AppPackage.versionName();
    }

    /** The version as shown to the driver: the version name. */
    public String getDisplayVersion() {
        return AppPackage.versionName();
    }

    public boolean isDebuggable() {
        return AppHub.isDebuggable();
    }
}

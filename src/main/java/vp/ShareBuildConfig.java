package vp;

public final class ShareBuildConfig {

    /**
     * Release build constants for the share library.
     */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.share";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_KF = "kf";
    public static final String FLAVOR_HH = "hh";
}

package cysanix;

/**
 * Build-time constants; DEBUG is false, so any code guarded by it is compiled out of this build.
 */
public final class CysaNixConstants {
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_KF = "kf";
    public static final String FLAVOR_HH = "hh";
    public static final boolean DEBUG = false;
}

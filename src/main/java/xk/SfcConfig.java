package xk;

/**
 * Compile-time build constants. Because DEBUG is false, code guarded by it can be dropped at
 * compile time.
 */
public final class SfcConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.sfc.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}

package businessconfig;

/**
 * Build constants for this library; DEBUG is false and the build type is release.
 */
public final class BusinessConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.businessconfig.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}

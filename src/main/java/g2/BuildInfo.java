package g2;

/**
 * Build-time constants; both debug flags are fixed to false here.
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.hawaii.log";
    public static final boolean LOG_DEBUG = false;
}

package ye;

public final class BuildInfo {

    /**
     * Compile-time constants, so they are inlined into code that reads them.
     */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.onesdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "acme";
    public static final String VERSION_NAME = "1.20.17";
}

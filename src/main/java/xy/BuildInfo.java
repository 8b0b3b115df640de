package xy;

public final class BuildInfo {

    /**
     * Fixed to a release build; debug logging elsewhere reads VdrBuildConfig instead.
     */
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.example.vdr";
}

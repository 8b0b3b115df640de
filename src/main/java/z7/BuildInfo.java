package z7;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.nav.sdk";
    public static final String BUILD_TYPE = "release";
}

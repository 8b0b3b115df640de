package sug;

/**
 * Compile-time build flags; DEBUG and SHOWLOG are false, so code guarded by them is dropped.
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final boolean SHOWLOG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.sug";
    public static final String BUILD_TYPE = "release";
}

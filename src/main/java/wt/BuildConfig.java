package wt;

/**
 * Build configuration constants.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    /** 构建类型。 */
    public static final String BUILD_TYPE = "release";

    /** 模块包名。 */
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.push_honor";
}

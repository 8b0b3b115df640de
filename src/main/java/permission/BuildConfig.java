package permission;

/**
 * 库的基本配置信息
 */
public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.permission.core";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}

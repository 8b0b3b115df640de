package brimedor;

/**
 * Fixed release build values; DEBUG is always false.
 */
public final class UtilsBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.brimedor";
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}

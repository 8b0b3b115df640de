package imageloader;

/**
 * Fixed release build values; DEBUG is always false here.
 */
public final class ImageLoaderBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.tools.imageloader";
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR_KF = "kf";
  public static final String FLAVOR_HH = "hh";
}

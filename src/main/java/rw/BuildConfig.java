package rw;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.security.onesdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "vendor";
  public static final String VERSION_NAME = "12.16.2";
}

package oh0;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.xiaojuchefu.prism.monitor";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}

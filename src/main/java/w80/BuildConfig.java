package w80;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltelin.nanwang.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hundredsixtynine64";
  public static final int VERSION_CODE = 1201270401;
  public static final String VERSION_NAME = "1.27.4";
}

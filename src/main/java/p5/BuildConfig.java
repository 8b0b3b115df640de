package p5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.sdk.assistant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUILD_APP_TYPE = "driver";
  public static final String ASSISTANT_VERSION_NAME = "0.0.557";
  public static final String NAVIASSIST_API_URL = "https://poi.map.example";
  public static final String NAVIASSIST_API_URL_DEBUG = "https://poi.map.example";
}

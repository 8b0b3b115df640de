package eq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.tts";
  public static final String BUILD_TYPE = "release";
  // Fields from the variant
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF = "kf";
}

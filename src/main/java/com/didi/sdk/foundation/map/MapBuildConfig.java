package com.didi.sdk.foundation.map;

/**
 * Map build config.
 * Map 编译配置，包括渠道信息.
 */
public final class MapBuildConfig {
  /**
   * Compile-time constants, so code guarded by DEBUG is dropped from builds that read false.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.map";
  public static final String BUILD_TYPE = "release";
  /**
   * Flavor names compared against the build's channel; keep in sync with the build script.
   */
  public static final String FLAVOR_KF = "kf";
  public static final String FLAVOR_HH = "hh";
}

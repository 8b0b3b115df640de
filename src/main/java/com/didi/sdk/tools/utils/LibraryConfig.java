package com.didi.sdk.tools.utils;

/**
 * Build constants for this library; DEBUG is false, matching the release build type.
 */
public final class LibraryConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.tools.utils";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";

}

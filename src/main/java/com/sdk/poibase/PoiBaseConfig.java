package com.sdk.poibase;

/** The POI base SDK's build settings: debug mode (the POI log's on-screen appender) is off in this build. */
public final class PoiBaseConfig {
    public static boolean DEBUG = false;

    private PoiBaseConfig() {
    }
}

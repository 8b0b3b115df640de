package com.didi.sdk.foundation.map;

import com.didi.sdk.business.api.MapConfig;

/** Keeps the host's map config for the map pieces until the map is released. */
public final class MapHelper {
    static volatile MapConfig config;

    private MapHelper() {
    }

    public static void setConfig(MapConfig mapConfig) {
        config = mapConfig;
    }

    public static void release() {
        config = null;
    }
}

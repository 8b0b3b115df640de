package com.didi.sdk.foundation.map.navi;

import com.didi.sdk.business.api.LocationHolder;

/** The driving navigation under way, if any: where it goes. */
public final class NaviManager {
    private static final NaviManager INSTANCE = new NaviManager();

    private LocationHolder.LatLng end;

    public static NaviManager getInstance() {
        return INSTANCE;
    }

    synchronized void start(LocationHolder.LatLng end) {
        this.end = end;
    }

    synchronized void stop() {
        end = null;
    }

    public synchronized boolean isNavigating() {
        return end != null;
    }
}

package com.didi.sdk.foundation.map.navi;

import com.didi.sdk.business.api.LocationHolder;

/** The driving navigation under way, if any: where it goes, to which address, and who asked for it. */
public final class NaviManager {
    private static final NaviManager INSTANCE = new NaviManager();

    LocationHolder.LatLng end;
    String address;
    int source;

    public static NaviManager getInstance() {
        return INSTANCE;
    }

    synchronized void start(LocationHolder.LatLng end, String address, int source) {
        this.end = end;
        this.address = address;
        this.source = source;
    }

    synchronized void stop() {
        start(null, null, 0);
    }

    public synchronized boolean isNavigating() {
        return end != null;
    }
}

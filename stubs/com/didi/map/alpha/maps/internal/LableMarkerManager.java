// Stand-in for the map engine's label marker manager: only the kinds of route bubbles that can be switched on or off.
package com.didi.map.alpha.maps.internal;

public final class LableMarkerManager {
    private LableMarkerManager() {
    }

    /** A kind of route bubble (the app names none). */
    public enum BubblesSwitch {
    }
}

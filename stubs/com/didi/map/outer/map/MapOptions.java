// Stand-in for the map engine's options of a new map: whether it is made for navigation.
package com.didi.map.outer.map;

public class MapOptions {
    private boolean navigationMode;

    public MapOptions setNavigationMode(boolean on) {
        navigationMode = on;
        return this;
    }

    public boolean isNavigationMode() { return navigationMode; }
}

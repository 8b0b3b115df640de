// Stand-in for the map engine's delegate of a navigation view (the navigation view contract hands it on; no member is read).
package com.didi.map.outer.map;

public class MapDelegate {
}

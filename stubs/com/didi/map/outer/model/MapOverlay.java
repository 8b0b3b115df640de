// Stand-in for the map engine's overlay: the common type of markers and route segments on the map.
package com.didi.map.outer.model;

public interface MapOverlay extends MapElement {
}

// Stand-in for the map engine's common type of things on the map (markers, polylines, polygons).
package com.didi.map.outer.model;

public interface MapElement {
}

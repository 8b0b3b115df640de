// Stand-in for the map engine's area of interest around a destination (the map is given it; no member is read).
package com.didi.map.outer.model;

public class Aoi {
}

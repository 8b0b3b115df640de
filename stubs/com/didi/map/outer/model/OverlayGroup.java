// Stand-in for the map engine's OverlayGroup.
package com.didi.map.outer.model;

public class OverlayGroup {
}

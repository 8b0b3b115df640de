// Stand-in for the map SDK's map of a ground overlay's tiles (passed on only).
package com.didi.common.map.model;

public class OverlayMap {
}

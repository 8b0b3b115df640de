// Stand-in for the map SDK's ground (image) overlay that a marker's icon may lie on (passed on only).
package com.didi.common.map.model;

public class GroundOverlay {
}

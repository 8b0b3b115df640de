// Stand-in for the map SDK's fill pattern of a polygon (passed on only).
package com.didi.common.map.model;

public class PolygonPattern {
}

// Stand-in for the map engine's drawing style of one route line (passed between map and navigation; no member is read).
package com.didi.map.outer.model;

public class RouteStyle {
}

// Stand-in for the map SDK's polygon style (passed through PolygonOverlay.setStyle; no member is called in the tree).
package com.didi.common.map.model;

public class PolygonStyle {
}

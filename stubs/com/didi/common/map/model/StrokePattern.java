// Stand-in for the map SDK's stroke dash pattern of a circle's outline (passed on only).
package com.didi.common.map.model;

public class StrokePattern {
}

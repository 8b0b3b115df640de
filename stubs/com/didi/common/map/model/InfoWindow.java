// Stand-in for the map SDK's info window of a marker (passed on only).
package com.didi.common.map.model;

public class InfoWindow {
}

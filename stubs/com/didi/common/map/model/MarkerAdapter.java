// Stand-in for the map SDK's adapter of a marker's icon (passed on only).
package com.didi.common.map.model;

public class MarkerAdapter {
}

// Stand-in for the map SDK's holder of the map a marker listener belongs to (passed on only).
package com.didi.common.map.model;

public class MapHolder {
}

// Stand-in for the map SDK's marker as its listeners name it (passed on only).
package com.didi.common.map.model;

public class MapMarker {
}

// Stand-in for the map SDK's marker icon description (passed on only).
package com.didi.common.map.model;

public class MarkerIcon {
}

// Stand-in for the map SDK's marker style (passed on only).
package com.didi.common.map.model;

public class MarkerStyle {
}

// Stand-in for the map POI-select layer's bubble view on a POI marker (added and removed as it is).
package com.didi.sdk.map.common.base;

public class BubbleView {
}

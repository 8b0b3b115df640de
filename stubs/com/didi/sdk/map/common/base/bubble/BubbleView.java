// Stand-in for the map POI-select layer's bubble view kind of the departure pin.
package com.didi.sdk.map.common.base.bubble;

public class BubbleView extends Bubble {
}

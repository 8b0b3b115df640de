// Stand-in for the map POI-select layer's bubble over the destination pin.
package com.didi.sdk.map.common.base.bubble;

public class PinBubble extends Bubble {
}

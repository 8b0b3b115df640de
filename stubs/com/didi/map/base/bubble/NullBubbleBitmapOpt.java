// Stand-in for the map engine's empty bubble image: a bubble that takes room on the map and draws nothing.
package com.didi.map.base.bubble;

public class NullBubbleBitmapOpt extends BaseBubbleBitmapOpt {
    public NullBubbleBitmapOpt(String loaderName, long bubbleId) {
        super(loaderName, bubbleId);
    }
}

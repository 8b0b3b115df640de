// Stand-in for the map POI-select layer's bubble tracking parameters: the page a bubble shows on.
package com.didi.sdk.map.common.base.bubble;

public class BubbleOmega {
    public static class ExtParam {
        public String pageId;
    }
}

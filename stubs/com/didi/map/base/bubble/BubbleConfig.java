// Stand-in for the map engine's bubble settings: whether the single-direction ("noting") bubble style is used.
package com.didi.map.base.bubble;

public class BubbleConfig {
    public static volatile boolean useNoting;
}

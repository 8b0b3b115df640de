// Stand-in for the map engine's tapped traffic-block bubble; callers only pass it on.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}

// Stand-in for the map engine's parameters of a clicked bubble handed to click listeners (no member is read by the app).
package com.didi.map.core.element;

public class BaseClickBubbleParam {
}

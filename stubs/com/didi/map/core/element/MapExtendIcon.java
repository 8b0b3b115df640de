// Stand-in for the map engine's extended icon handed to click listeners (no member is read by the app).
package com.didi.map.core.element;

public class MapExtendIcon {
}

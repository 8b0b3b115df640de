// Stand-in for the map engine's no-parking content of a clicked bubble (no member is read by the app).
package com.didi.map.core.element;

public class VioParkContent {
}

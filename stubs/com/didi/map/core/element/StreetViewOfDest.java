// Stand-in for the map engine's street view of the destination (passed to listeners; no member is read).
package com.didi.map.core.element;

public class StreetViewOfDest {
}

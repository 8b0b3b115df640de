// Stand-in for the map engine's event of the map (handed to listeners; no member is read).
package com.didi.map.outer.model;

public class MapEvent {
}

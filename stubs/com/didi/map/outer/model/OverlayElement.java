// Stand-in for the map engine's overlay element (a marker or line the navigation adds; handed to listeners, no member is read).
package com.didi.map.outer.model;

public interface OverlayElement extends MapElement {
}

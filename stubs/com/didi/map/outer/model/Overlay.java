// Stand-in for the map engine's common overlay type: what markers and other elements on the map are.
package com.didi.map.outer.model;

public interface Overlay {
}

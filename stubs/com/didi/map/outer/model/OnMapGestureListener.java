// Stand-in for the map engine's gesture listener type that listeners are set as: the same callbacks as MapGestureListener.
package com.didi.map.outer.model;

public interface OnMapGestureListener extends MapGestureListener {
}

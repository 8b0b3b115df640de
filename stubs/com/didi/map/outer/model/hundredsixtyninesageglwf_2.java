// Stand-in for the map engine's gesture listener (obfuscated name): the same callbacks as MapGestureListener.
package com.didi.map.outer.model;

public interface hundredsixtyninesageglwf_2 extends MapGestureListener {
}

// Stand-in for the map engine's listener of scale (zoom) changes.
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {
    /** What made the scale change. */
    enum ScaleChangedType { NORMAL, GESTURE, ANIMATION }

    void onScaleChanged(ScaleChangedType type);
}

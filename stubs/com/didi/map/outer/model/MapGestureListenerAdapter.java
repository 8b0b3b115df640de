// Stand-in for the map engine's gesture listener adapter: every gesture is left unhandled (false); overriders pick the callbacks they need.
package com.didi.map.outer.model;

import android.graphics.PointF;

public abstract class MapGestureListenerAdapter implements OnMapGestureListener {
    @Override public boolean onDown(float x, float y) { return false; }
    @Override public boolean onUp(float x, float y) { return false; }
    @Override public void onMapStable() { }
    @Override public boolean onSingleTap(float x, float y) { return false; }
    @Override public boolean onDoubleTap(float x, float y) { return false; }
    @Override public boolean onScroll(float x, float y) { return false; }
    @Override public boolean onTwoFingerRotate(PointF first, PointF second, float angle) { return false; }
    @Override public boolean onTwoFingerMoveAgainst(PointF first, PointF second, double firstValue, double secondValue) { return false; }
    @Override public boolean onTwoFingerMoveUp(float value) { return false; }
    @Override public boolean onDoubleTapDown(float x, float y) { return false; }
    @Override public boolean onDoubleTapMove(float x, float y) { return false; }
    @Override public boolean onDoubleTapUp(float x, float y) { return false; }
    @Override public boolean onTwoFingerSingleTap(float x, float y) { return false; }
    @Override public boolean onTwoFingerMoveDown(float value) { return false; }
    @Override public boolean onTwoFingerDown() { return false; }
    @Override public boolean onLongPress(float x, float y) { return false; }
    @Override public boolean onFling(float x, float y) { return false; }
    @Override public boolean onTwoFingerUp() { return false; }
    @Override public boolean onTwoFingerScroll(float x, float y) { return false; }
}

// Stand-in for the map engine's gesture callbacks (true = handled).
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapGestureListener {
    boolean onDown(float x, float y);
    boolean onUp(float x, float y);
    void onMapStable();
    boolean onSingleTap(float x, float y);
    boolean onDoubleTap(float x, float y);
    boolean onScroll(float x, float y);
    boolean onTwoFingerRotate(PointF first, PointF second, float angle);
    boolean onTwoFingerMoveAgainst(PointF first, PointF second, double firstValue, double secondValue);
    boolean onTwoFingerMoveUp(float value);
    boolean onDoubleTapDown(float x, float y);
    boolean onDoubleTapMove(float x, float y);
    boolean onDoubleTapUp(float x, float y);
    boolean onTwoFingerSingleTap(float x, float y);
    boolean onTwoFingerMoveDown(float value);
    boolean onTwoFingerDown();
    boolean onLongPress(float x, float y);
    boolean onFling(float x, float y);
    boolean onTwoFingerUp();
    boolean onTwoFingerScroll(float x, float y);
}

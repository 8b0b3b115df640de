package s7;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Empty Gesture Listener impl
 */
public class EmptyGestureListener implements MapGestureListener {
    /**
     * Every callback returns false, so this listener never reports a gesture as handled. A
     * subclass overrides only the callbacks it needs and leaves the rest unhandled.
     */
    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    /**
     * This callback returns nothing, so the empty body has no effect on how the map treats the
     * event.
     */
    @Override
    public void onMapStable() {

    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerRotate(PointF first, PointF second, float angle) {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveAgainst(PointF first, PointF second, double firstValue, double secondValue) {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveUp(float value) {
        return false;
    }

    @Override
    public boolean onDoubleTapDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTapMove(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTapUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveDown(float value) {
        return false;
    }

    @Override
    public boolean onTwoFingerDown() {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp() {
        return false;
    }

    @Override
    public boolean onTwoFingerScroll(float x, float y) {
        return false;
    }
}

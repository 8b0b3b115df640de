package sh0;

import android.view.MotionEvent;

public class TouchHandler {
    public static TouchHandler instance;

    public TouchTracker current;

    /**
     * The lock covers the null check, so concurrent callers share one instance, but the public
     * field can still be overwritten directly.
     */
    public static TouchHandler getInstance() {
        synchronized (TouchHandler.class) {
            if (instance == null) {
                instance = new TouchHandler();
            }
            return instance;
        }
    }

    public TouchTracker getCurrent() {
        return current;
    }

    public void onTouchEvent(MotionEvent event) {
        // Id of the pointer this event is about; move, up and cancel only reach the tracker when
        // it matches the tracker's pointer.
        int pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture replaces the previous tracker, even one that never saw an up.
                current = new TouchTracker();
                current.onDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (current != null && current.mPointerId == pointerId) {
                    current.onMove(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (current != null && current.mPointerId == pointerId) {
                    current.onUp(event);
                }
                break;

            // Secondary pointers are ignored; only the first finger of a gesture is tracked.
            case MotionEvent.ACTION_POINTER_DOWN://多点触摸
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_CANCEL:
                if (current != null && current.mPointerId == pointerId) {
                    // A cancelled gesture drops the tracker, so getCurrent returns null until the
                    // next down.
                    current = null;
                }
                break;

            default:
                break;
        }
    }

}

package sh0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchHandlerTest {

    static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0L, 10L, action, x, y, 0);
    }

    /** A gesture's down, moves and up go into a new tracker; a cancel drops the tracker. */
    @Test
    public void tracksEachGestureOfTheFirstPointer() {
        TouchHandler handler = TouchHandler.getInstance();
        handler.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 2));
        TouchTracker first = handler.getCurrent();
        handler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 3, 4));
        handler.onTouchEvent(event(MotionEvent.ACTION_UP, 5, 6));
        assertEquals(3, first.samples.size());
        assertEquals(5f, first.samples.get(2).x, 0f);

        handler.onTouchEvent(event(MotionEvent.ACTION_DOWN, 7, 8));
        assertEquals(1, handler.getCurrent().samples.size());
        assertEquals(3, first.samples.size());
        handler.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 7, 8));
        assertNull(handler.getCurrent());
    }
}

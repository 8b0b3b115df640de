package sh0;

import android.view.MotionEvent;

import com.didichuxing.dfbasesdk.touch.TouchData;

import java.util.ArrayList;
import java.util.List;

/** One gesture of one pointer: the samples from its down to its up. */
public class TouchTracker {
    public int mPointerId = -1;
    public final List<TouchData> samples = new ArrayList<>();

    public void onDown(MotionEvent event) {
        mPointerId = event.getPointerId(event.getActionIndex());
        add(event);
    }

    public void onMove(MotionEvent event) {
        add(event);
    }

    public void onUp(MotionEvent event) {
        add(event);
    }

    private void add(MotionEvent event) {
        int index = event.findPointerIndex(mPointerId);
        if (index < 0) {
            return;
        }
        TouchData d = new TouchData();
        d.action = event.getActionMasked();
        d.x = event.getX(index);
        d.y = event.getY(index);
        d.pressure = event.getPressure(index);
        d.size = event.getSize(index);
        d.time = event.getEventTime();
        samples.add(d);
    }
}

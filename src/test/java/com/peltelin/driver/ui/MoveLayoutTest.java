package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.peltelin.driver.util.ScreenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoveLayoutTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private MoveLayout placed() {
        Activity activity = controller.setup().get();
        FrameLayout root = new FrameLayout(activity);
        MoveLayout layout = new MoveLayout(activity);
        root.addView(layout, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    private static void touch(MoveLayout layout, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        layout.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A short, near-still touch is a click: the listener runs and the layout stays put. */
    @Test
    public void stillTouchIsAClick() {
        MoveLayout layout = placed();
        layout.setX(50f);
        List<Object> clicks = new ArrayList<>();
        layout.setOnClickListener(clicks::add);
        touch(layout, MotionEvent.ACTION_DOWN, 60, 60);
        touch(layout, MotionEvent.ACTION_UP, 65, 62);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(layout), clicks);
        assertEquals(50f, layout.getX(), 0f);
    }

    /**
     * Dragging stays inside the screen (right edge, bottom above the status bar height, left and
     * top at 0); a drag release is no click and slides the layout back to x = 0.
     */
    @Test
    public void dragStaysOnScreenAndSnapsBack() {
        MoveLayout layout = placed();
        List<Object> clicks = new ArrayList<>();
        layout.setOnClickListener(clicks::add);
        DisplayMetrics dm = layout.getResources().getDisplayMetrics();
        int bar = Math.max(ScreenUtils.getStatusBarHeight(), 0);

        touch(layout, MotionEvent.ACTION_DOWN, 60, 60);
        touch(layout, MotionEvent.ACTION_MOVE, 5060, 5060);
        assertEquals(dm.widthPixels - 100f, layout.getX(), 0f);
        assertEquals(dm.heightPixels - bar - 100f, layout.getY(), 0f);

        touch(layout, MotionEvent.ACTION_MOVE, -10000, -10000);
        assertEquals(0f, layout.getX(), 0f);
        assertEquals(0f, layout.getY(), 0f);

        touch(layout, MotionEvent.ACTION_MOVE, -9960, -10000);
        assertEquals(40f, layout.getX(), 0f);
        touch(layout, MotionEvent.ACTION_UP, -9960, -10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0f, layout.getX(), 0f);
        assertEquals(0, clicks.size());
    }
}

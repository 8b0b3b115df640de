package com.peltelin.driver.order_serving.serving.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingButtonTest {

    /**
     * Dragging reports the share of the threshold (40% of the button) covered and when it is passed;
     * a release past 40% of the track slides the button out and completes, a shorter one puts it
     * back, and a drag that didn't start on the button moves nothing.
     */
    @Test
    public void aSlidePastFortyPercentCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout track = new FrameLayout(activity);
        SlidingButton button = new SlidingButton(activity);
        track.addView(button, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(track);
        track.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        track.layout(0, 0, 500, 100);
        List<String> events = new ArrayList<>();
        button.setListener(new SlidingButton.OnSlidListener() {
            @Override
            public void onSliding(float offsetRatio) {
                events.add("sliding " + offsetRatio);
            }

            @Override
            public void onSlideCompleted() {
                events.add("completed");
            }

            @Override
            public void onSlideReset() {
                events.add("reset");
            }

            @Override
            public void onThresholdReached() {
                events.add("threshold");
            }
        });

        button.handleTouch(event(MotionEvent.ACTION_DOWN, 10));
        button.handleTouch(event(MotionEvent.ACTION_MOVE, 100));
        assertEquals(0f, button.getTranslationX(), 0f);

        button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        button.handleTouch(event(MotionEvent.ACTION_DOWN, 10));
        button.handleTouch(event(MotionEvent.ACTION_MOVE, 100));
        assertEquals(90f, button.getTranslationX(), 0f);
        button.handleTouch(event(MotionEvent.ACTION_UP, 150));
        assertEquals(0f, button.getTranslationX(), 0f);
        assertEquals(List.of("sliding 0.75", "reset"), events);

        events.clear();
        button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        button.handleTouch(event(MotionEvent.ACTION_DOWN, 10));
        button.handleTouch(event(MotionEvent.ACTION_MOVE, 160));
        button.handleTouch(event(MotionEvent.ACTION_UP, 260));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("sliding 1.25", "threshold", "completed"), events);
        assertEquals(800f, button.getTranslationX(), 0f);
    }

    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 50, 0);
    }
}

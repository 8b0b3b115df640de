package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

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
public class RippleViewGroupTest {

    private final ActivityController<ComponentActivity> controller =
            Robolectric.buildActivity(ComponentActivity.class);

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private static String state(RippleViewGroup group) {
        int visible = 0;
        for (RippleViewGroup.RippleView r : group.ripples) {
            if (r.getVisibility() == View.VISIBLE) visible++;
        }
        return group.isRunning() + "/" + visible;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RippleViewGroup started() {
        ComponentActivity activity = controller.setup().get();
        RippleViewGroup group = new RippleViewGroup(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(group);
        group.startAnimation();
        idle(0);
        return group;
    }

    /** Six ripples, staggered by 500 ms up to 2.5 s, show for the 3 s duration, then hide for 1.2 s. */
    @Test
    public void ripplesToggleOnACycle() {
        RippleViewGroup group = started();
        List<String> states = new ArrayList<>();
        states.add(state(group));
        idle(1200);
        states.add(state(group));
        idle(1800);
        states.add(state(group));
        idle(1200);
        states.add(state(group));
        assertEquals(List.of("true/6", "true/6", "false/0", "true/6"), states);
        assertEquals(2500, group.animations.get(5).getStartOffset());
    }

    /**
     * The host pausing stops the cycle and resuming restarts it; after stopAnimation the host's
     * lifecycle no longer starts it.
     */
    @Test
    public void hostLifecyclePausesAndResumes() {
        RippleViewGroup group = started();
        List<String> states = new ArrayList<>();
        controller.pause();
        idle(2400);
        states.add(state(group));
        controller.resume();
        idle(0);
        states.add(state(group));
        group.stopAnimation();
        controller.pause().resume();
        idle(2400);
        states.add(state(group));
        assertEquals(List.of("false/0", "true/6", "false/0"), states);
    }
}

package com.didi.onefloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import kotlin.Unit;
import pa.FloatConfig;
import pa.FloatEvents;
import pa.FloatViewBuilder;

@RunWith(RobolectricTestRunner.class)
public class FloatControllerTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a page; it is closed after the test, so no page outlives it. */
    private <A extends Activity> A start(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private final List<String> events = new ArrayList<>();

    private FloatConfig config() {
        FloatViewBuilder builder = new FloatViewBuilder();
        builder.build(cb -> {
            cb.createdResult((ok, msg) -> { events.add("created " + ok); return Unit.INSTANCE; });
            cb.show(v -> { events.add("show"); return Unit.INSTANCE; });
            cb.hide(v -> { events.add("hide"); return Unit.INSTANCE; });
            cb.touchDown(v -> { events.add("down"); return Unit.INSTANCE; });
            cb.setDragListener(v -> { if (!events.contains("drag")) events.add("drag"); return Unit.INSTANCE; });
            cb.dragEnd(v -> { events.add("dragEnd"); return Unit.INSTANCE; });
            cb.beforeDismiss(v -> { events.add("beforeDismiss"); return Unit.INSTANCE; });
            cb.dismiss(() -> { events.add("dismissed"); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        FloatConfig config = new FloatConfig();
        config.setTag("assistant");
        config.setLayoutId(com.didi.sdk.business.core.assistantwindow.R.layout.hh_assistant_window_layout_float_window);
        config.setEvents(new FloatEvents(builder));
        return config;
    }

    private static FrameLayout content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static MotionEvent touch(long downTime, int action, float x, float y) {
        return MotionEvent.obtain(downTime, downTime, action, x, y, 0);
    }

    /** The window is created on a page, shown, hidden, dragged by the finger and dismissed, with each listener told. */
    @Test
    public void floatWindowLifecycleOnAPage() {
        Activity activity = start(Activity.class);
        FloatController controller = new FloatController(config());
        controller.create(activity);

        FloatView view = controller.getFloatView();
        assertNotNull(view);
        assertSame(view, content(activity).getChildAt(content(activity).getChildCount() - 1));
        assertEquals("assistant", view.getTag());
        assertNotNull(view.findViewById(com.didi.sdk.business.core.assistantwindow.R.id.tv_title));
        assertTrue(controller.isShowing());

        controller.hide();
        assertFalse(controller.isShowing());
        assertEquals(View.GONE, view.getVisibility());
        controller.show();
        assertTrue(controller.isShowing());

        // a still tap is a click, a move past the slop drags the window
        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        view.dispatchTouchEvent(touch(1, MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(1, MotionEvent.ACTION_UP, 10, 10));
        assertTrue(clicked[0]);
        view.dispatchTouchEvent(touch(2, MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(2, MotionEvent.ACTION_MOVE, 10, 90));
        assertTrue(controller.isDragging());
        assertTrue(view.getTranslationY() > 0);
        view.dispatchTouchEvent(touch(2, MotionEvent.ACTION_UP, 10, 90));
        assertFalse(controller.isDragging());

        controller.dismiss();
        assertNull(view.getParent());
        assertTrue(controller.isDismissing());
        controller.dismiss();
        controller.create(activity);
        assertSame(view, controller.getFloatView());
        assertEquals(List.of("created true", "hide", "show", "down", "down", "drag", "dragEnd",
                "beforeDismiss", "dismissed"), events);
    }

    /** Excluded pages get no window on create; attaching twice adds it once; a delayed dismiss removes it only after the delay. */
    @Test
    public void excludedPagesRepeatedAttachAndDelayedDismiss() {
        Activity activity = start(Activity.class);
        FloatConfig config = config();
        config.getExcludedClasses().add(Activity.class);
        TextView custom = new TextView(activity);
        config.setCustomView(custom);
        FloatController controller = new FloatController(config);
        controller.create(activity);
        FloatView view = controller.getFloatView();
        assertTrue(controller.isExcluded(Activity.class));
        assertNull(view.getParent());
        assertSame(view, custom.getParent());

        int before = content(activity).getChildCount();
        controller.attach(activity);
        controller.attach(activity);
        assertEquals(before + 1, content(activity).getChildCount());

        controller.dismissDelay(1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(content(activity), view.getParent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(view.getParent());
        controller.dismissDelay(10);
        assertEquals(1, events.stream().filter("beforeDismiss"::equals).count());
    }
}

package gv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.util.tips.TipsView;

import java.time.Duration;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TipsBuilderTest {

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

    /** A show-once tip appears over the page after its delay, closes with its button, and is not shown again for that id. */
    @Test
    public void showOnceTipAppearsAfterDelayAndOnlyOnce() {
        Activity activity = start(Activity.class);
        View target = new View(activity);
        TipsView tip = new TipsBuilder(activity)
                .target(target)
                .title("Go online")
                .description("Tap here to take orders")
                .buttonText("Got it")
                .delay(500)
                .displayOneTime(7)
                .getTipsView();
        assertSame(target, tip.getTarget());
        assertTrue(tip.show());
        assertFalse(tip.isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(activity.getWindow().getDecorView(), tip.getParent());
        Button button = findButton(tip);
        assertEquals("Got it", button.getText().toString());
        button.performClick();
        assertFalse(tip.isShowing());

        assertTrue(new TipsStorage(activity).isShown(7));
        assertFalse(new TipsBuilder(activity).displayOneTime(7).getTipsView().show());
        TipsView other = new TipsBuilder(activity).displayOneTime(8).getTipsView();
        assertTrue(other.show());
        assertTrue(other.isShowing());
    }

    /** The caller's own view replaces title and description; dismissing before the delay drops the tip. */
    @Test
    public void customViewAndEarlyDismiss() {
        Activity activity = start(Activity.class);
        TextView custom = new TextView(activity);
        TipsView tip = new TipsBuilder(activity).title("t").showView(custom).delay(300)
                .position(activity.getWindow().getDecorView(), 10, 20, Gravity.TOP | Gravity.START).getTipsView();
        ViewGroup content = (ViewGroup) custom.getParent();
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        assertTrue(tip.show());
        tip.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(tip.isShowing());
    }

    private static Button findButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button b = findButton((ViewGroup) child);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}

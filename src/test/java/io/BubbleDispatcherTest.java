package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;
import com.peltelin.driver.app.StartUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** One bubble at a time over the map: a higher priority replaces the shown one, a lower one waits; countdowns tick. */
@RunWith(RobolectricTestRunner.class)
public class BubbleDispatcherTest {

    final List<View> shown = new ArrayList<>();

    BubbleHost.Callback host = new BubbleHost.Callback() {
        @Override
        public void showBubble(View bubble) {
            shown.add(bubble);
        }

        @Override
        public void hideBubble(View bubble) {
            shown.remove(bubble);
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
    }

    @Test
    public void countdownReplacesTheStaticBubbleAndTicks() {
        BubbleDispatcher dispatcher = new BubbleDispatcher(RuntimeEnvironment.getApplication(), host);
        // A countdown (priority 2) is shown; the static bubble (priority 3) replaces it.
        dispatcher.dispatch(new model.CountdownBubbleMessage("c", 65, "to the hot area", 2, 2));
        ShadowLooper.idleMainLooper();
        assertEquals("{01:05}to the hot area", ((TextView) shown.get(0)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("{01:03}to the hot area", ((TextView) shown.get(0)).getText().toString());

        dispatcher.show(0, 0, "s", "Busy area ahead");
        assertEquals(1, shown.size());
        assertEquals("Busy area ahead", ((TextView) shown.get(0)).getText().toString());
        // A lower priority does not replace it.
        dispatcher.dispatch(new model.CountdownBubbleMessage("c2", 5, "later", 2, 2));
        assertEquals("Busy area ahead", ((TextView) shown.get(0)).getText().toString());
        // Unknown kinds are dropped.
        dispatcher.dispatch(new model.StaticBubbleMessage(0, 0, "x", "x", 9, 9));
        assertTrue(dispatcher.current instanceof StaticBubbleStrategy);

        // The static bubble closes on a tap.
        shown.get(0).performClick();
        assertTrue(shown.isEmpty());
        dispatcher.destroy();
        assertNull(dispatcher.current);
        assertFalse(dispatcher.strategies.size() == 0);
    }
}

package cysanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.sdk.business.api.ActionApi;
import com.didi.sdk.business.api.ActionHandlerRegistry;
import com.didi.sdk.business.api.DriverStateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import assistantapi.CysaNixNotifier;
import assistantapi.CysaNixService;
import bubble.BubbleInfo;

/** The registered assistant-window service: overlay-gated show, per-driver switch, bubbles, action type 2. */
@RunWith(RobolectricTestRunner.class)
public class CysaNixServiceTest {

    @Test
    public void registeredServiceShowsHidesAndKeepsTheDriversSwitch() {
        CysaNixService service = serviceloader.ServiceLoader.load(CysaNixService.class).get();
        assertTrue(service instanceof CysaNixServiceImpl);
        assertTrue(service.isAvailable());
        String key = CysaNixManager.SWITCHER_STATE_KEY + DriverStateService.getInstance().getId();
        List<String> results = new ArrayList<>();
        CysaNixService.ShowCallback cb = new CysaNixService.ShowCallback() {
            @Override
            public void onComplete(Activity activity) {
                results.add("complete");
            }

            @Override
            public void onFail(Activity activity) {
                results.add("fail");
            }
        };

        // Hiding turns the driver's switch off, saved a second later.
        service.hideWindow();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(CysaNixManager.getInstance().preference.getBoolean(key, true));
        assertFalse(service.shouldShowWindow());

        // Without the overlay permission the window can't come up.
        ShadowSettings.setCanDrawOverlays(false);
        service.showWindow(cb);
        assertEquals(List.of("fail"), results);
        assertFalse(service.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        service.showWindow(cb);
        assertEquals(List.of("fail", "complete"), results);
        assertTrue(service.isShowing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(CysaNixManager.getInstance().preference.getBoolean(key, false));
        assertTrue(service.shouldShowWindow());

        // A bubble of the same id replaces the old one; expired ones drop out.
        service.addBubble(new BubbleInfo("a", "first", 0));
        service.addBubble(new BubbleInfo("b", "gone", 1));
        service.addBubble(new BubbleInfo("a", "second", 0));
        assertEquals(1, CysaNixManager.getInstance().bubbleStore.getBubbles().size());
        assertEquals("second", CysaNixManager.getInstance().bubbleStore.getBubbles().get(0).text);

        // Action type 2 reaches the assistant's listeners.
        AtomicInteger actions = new AtomicInteger();
        Runnable listener = actions::incrementAndGet;
        CysaNixNotifier.getInstance().addListener(listener);
        ActionHandlerRegistry.getInstance().dispatch(new ActionApi.Action(2, ""));
        CysaNixNotifier.getInstance().removeListener(listener);
        assertEquals(1, actions.get());

        service.hideWindow();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}

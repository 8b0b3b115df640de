package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static final List<String> got = new ArrayList<>();

    static class NumberSpread implements EventBus.Subscriber<Number> {
        @Override public void onEvent(String eventName, Number eventData) { got.add("spread:" + eventData); }
    }

    static class NumberNormal implements EventBus.Subscriber<Number> {
        @Override public void onEvent(String eventName, @EventBus.NormalOnly Number eventData) { got.add("normal:" + eventData); }
    }

    static class Text implements EventBus.Subscriber<String> {
        @Override public void onEvent(String eventName, String eventData) { got.add("text:" + eventData); }
    }

    /**
     * A subscriber gets events of its data type under its name; a spread one also gets subclasses of
     * it, a NormalOnly one only the exact type. Unregistered subscribers get nothing more.
     */
    @Test
    public void deliveryByNameAndType() {
        got.clear();
        EventBus bus = new EventBus();
        NumberSpread spread = new NumberSpread();
        assertTrue(bus.registerSubscriber("speed", spread));
        assertFalse(bus.registerSubscriber("speed", spread));
        assertTrue(bus.registerSubscriber("speed", new NumberNormal()));
        bus.registerSubscriber("speed", new Text());

        bus.postEvent("speed", 42);
        bus.postEvent("other", 1);
        bus.postEvent("speed", "fast");
        assertEquals(List.of("spread:42", "text:fast"), got);

        got.clear();
        assertTrue(bus.unregisterSubscriber("speed", spread));
        bus.postEvent("speed", 7);
        assertEquals(List.of(), got);
    }

    /** A sticky event is kept and handed to a subscriber registered later until it is removed. */
    @Test
    public void stickyEventReachesLaterSubscribers() {
        got.clear();
        EventBus bus = new EventBus();
        bus.postSticky("route", "ready");
        bus.registerSticky("route", new Text());
        assertEquals(List.of("text:ready"), got);

        bus.removeSticky("route");
        got.clear();
        bus.registerSticky("route", new NumberSpread());
        assertEquals(List.of(), got);
    }

    /** A kept event reaches a later subscriber only if a post of it would: by data type, null data as null. */
    @Test
    public void stickyEventReachesOnlySubscribersOfItsType() {
        got.clear();
        EventBus bus = new EventBus();
        bus.postSticky("route", 42);
        bus.registerSticky("route", new Text());
        bus.registerSticky("route", new NumberSpread());
        bus.postSticky("stop");
        bus.registerSticky("stop", new Text());
        bus.registerSticky("stop", new EventBus.Subscriber<EventBus.NullPlaceholder>() {
            @Override public void onEvent(String eventName, EventBus.NullPlaceholder eventData) { got.add("none:" + eventData); }
        });
        assertEquals(List.of("spread:42", "none:null"), got);
    }
}

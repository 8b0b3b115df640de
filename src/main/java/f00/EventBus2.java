package f00;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/** The face flow's event bus (Otto): handlers marked @Subscribe get the events posted, on the posting thread. */
public final class EventBus2 {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY, "diface");

    private EventBus2() {
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}

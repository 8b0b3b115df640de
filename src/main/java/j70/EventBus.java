package j70;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pay pages' event bus: an event posted under a name reaches that name's subscribers on the main thread. */
public final class EventBus {

    /** A subscriber of one event name. */
    public interface Subscriber {
        void onEvent(String name, Object data);
    }

    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus instance() {
        return INSTANCE;
    }

    public void register(String name, Subscriber subscriber) {
        subscribers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public void unregister(String name, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(name);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public void postEvent(String name, Object data) {
        main.post(() -> {
            List<Subscriber> list = subscribers.get(name);
            if (list != null) {
                for (Subscriber s : list) {
                    s.onEvent(name, data);
                }
            }
        });
    }
}

package event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners registered on a source. */
public class EventSource {

    protected final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(Event2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes the listener. */
    public void detach(Object listener) {
        listeners.remove(listener);
    }

    /** Removes every listener equal to the target. */
    public void evict(Object target) {
        while (listeners.remove(target)) {
            // keep removing
        }
    }
}

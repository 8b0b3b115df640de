package du;

import java.util.function.Consumer;

import ln.Event2;

/** A named store that hands each of its events to its listener, when one is set. */
public class BaseStore {
    private final String name;
    private volatile Consumer<Event2> listener;

    public BaseStore(String name) {
        this.name = name;
    }

    public void setListener(Consumer<Event2> listener) {
        this.listener = listener;
    }

    /** Hands the event to the store's listener. */
    public void registerListener(Event2 event) {
        Consumer<Event2> l = listener;
        if (l != null) {
            l.accept(event);
        }
    }
}

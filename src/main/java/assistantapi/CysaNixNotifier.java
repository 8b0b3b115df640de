package assistantapi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the assistant's listeners that an assistant action arrived. */
public final class CysaNixNotifier {

    private static final CysaNixNotifier INSTANCE = new CysaNixNotifier();

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private CysaNixNotifier() {
    }

    public static CysaNixNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyAction() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}

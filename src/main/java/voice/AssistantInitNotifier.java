package voice;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells those who wait for it that the voice assistant has been initialised. */
public final class AssistantInitNotifier {

    public static final CopyOnWriteArrayList<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private AssistantInitNotifier() {
    }

    public static void addListener(Runnable listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void notifyInit() {
        for (Runnable listener : LISTENERS) {
            listener.run();
        }
    }
}

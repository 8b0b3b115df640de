package u7;

import java.util.ArrayList;
import java.util.List;

/**
 * The running self-driving navigation: its parts register how they are torn down, and destroy tears them
 * all down once (newest first).
 */
public final class SelfDrivingManager {
    private static final List<Runnable> TEARDOWNS = new ArrayList<>();

    private SelfDrivingManager() {
    }

    public static synchronized void register(Runnable teardown) {
        TEARDOWNS.add(teardown);
    }

    public static void destroy() {
        List<Runnable> running;
        synchronized (SelfDrivingManager.class) {
            running = new ArrayList<>(TEARDOWNS);
            TEARDOWNS.clear();
        }
        for (int i = running.size() - 1; i >= 0; i--) {
            running.get(i).run();
        }
    }
}

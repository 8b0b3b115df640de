package paythread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pay SDK's worker thread: pay tasks run on it one after another. */
public final class PayThreadPool {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pay-pool");
        t.setDaemon(true);
        return t;
    });

    private PayThreadPool() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}

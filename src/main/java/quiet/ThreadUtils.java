package quiet;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Thread helpers. The Handler posts to the main looper, and the executor runs work in the
 * background.
 */
public class ThreadUtils {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Executor executor = null;

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnNonUIThread(Runnable runnable) {
        // The executor is created lazily without a lock. It is single-threaded, so queued tasks
        // run one at a time in order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        try {
            // A rejected task is dropped silently.
            executor.execute(runnable);
        } catch (Throwable th) {
            new StringBuilder().append("ThreadUtils->runOnNonUIThread error ").append(th);
        }
    }

}

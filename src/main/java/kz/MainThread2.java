package kz;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared handler bound to the main looper; all runnables run on the main thread.
 */
public class MainThread2 {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * The first argument is the delay in milliseconds, not an absolute time.
     */
    public static void postDelayed(long startTime, Runnable runnable) {
        handler.postDelayed(runnable, startTime);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}

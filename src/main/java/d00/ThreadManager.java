package d00;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    public static volatile ExecutorService singleExecutor;
    public static volatile ExecutorService cachedExecutor;
    public static volatile Handler mainHandler;
    public static volatile Handler backgroundHandler;

    public static ExecutorService getSingleExecutor() {
        // Double-checked locking; volatile makes an instance built under the lock visible to
        // threads that skip the lock.
        if (singleExecutor == null) {
            synchronized (ThreadManager.class) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleExecutor;
    }

    public static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            synchronized (ThreadManager.class) {
                if (cachedExecutor == null) {
                    cachedExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return cachedExecutor;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (ThreadManager.class) {
                if (backgroundHandler == null) {
                    // This thread is started once and never quit here, so its looper lives as long
                    // as the process.
                    HandlerThread handlerThread = new HandlerThread("DiSafetyThreadManager");
                    handlerThread.start();
                    // getLooper() waits until the started thread has prepared its looper, so
                    // start() must come first.
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }
}

package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread: at once when called there, else posted to the main looper. */
public final class MainThreadScheduler implements Executor {

    private static final MainThreadScheduler INSTANCE = new MainThreadScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}

package disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDisposable implements io.reactivex.disposables.Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Throws IllegalStateException with the calling thread's name when not on the main looper.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }

    @Override
    public final void dispose() {
        // compareAndSet makes disposal run once even if dispose races across threads; later calls
        // do nothing.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Release on the main thread
                scheduler.MainThreadScheduler.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    /**
     * Always invoked on the main thread and at most once.
     */
    public abstract void onDispose();
}

package encoder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start and stop of an encoder, idempotent; the started flag is set before performStart so a
 * worker that performStart hands off already sees it, and cleared again if the start fails.
 */
public abstract class BaseEncoder {

    private final AtomicBoolean started = new AtomicBoolean(false);

    public abstract boolean performStart();

    public abstract void performStop();

    public final boolean started() {
        return started.get();
    }

    public final synchronized void start() {
        if (started.compareAndSet(false, true) && !performStart()) {
            started.set(false);
        }
    }

    public final synchronized void stop() {
        if (started.compareAndSet(true, false)) {
            performStop();
        }
    }
}

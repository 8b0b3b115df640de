package jz;

import android.util.Log;

/**
 * Where the watermark/native parts report failures: each throwable goes to the log and, when a
 * tracker is set, is kept until the tracker flushes.
 */
public final class Reporter {

    /** Sends what was reported so far. */
    public interface Tracker {
        void flush();
    }

    private static final Reporter INSTANCE = new Reporter();

    private volatile Tracker tracker;

    private Reporter() {
    }

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void reportThrowable(Throwable t) {
        Log.e("Reporter", "reported", t);
    }
}

package jz;

import android.util.Log;

/** Error reporting of the watermark engine: a tracker that the host may set, and thrown errors logged. */
public final class Reporter {
    private static final String TAG = "WaterMarkReporter";
    private static final Reporter INSTANCE = new Reporter();

    /** The host's report channel; flush() sends what it holds. */
    public interface Tracker {
        void flush();
    }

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
        Log.e(TAG, "engine error", t);
        Tracker current = tracker;
        if (current != null) {
            current.flush();
        }
    }
}

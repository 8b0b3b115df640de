package perf;

import android.os.SystemClock;

/** Times one step of a model run: elapsed() is the ms since the last start(). */
public class PerfTimer {
    public final String name;
    private long startedAt;

    public PerfTimer(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - startedAt;
    }
}

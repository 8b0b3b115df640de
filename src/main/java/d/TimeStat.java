package d;

import com.didi.sdk.logging.LoggerFactory;

import rr.Logger;

public final class TimeStat {

    public final Logger logger = LoggerFactory.getLogger("TimeStat");

    public final boolean enabled;
    public String name;

    public long totalTime;
    public long startTime;
    public long average;
    public long count;

    public TimeStat(String name) {
        this.enabled = true;
        this.name = name;
    }

    /**
     * Without a prior start(), startTime is 0 and t becomes the current epoch time.
     */
    public long stop() {
        final long t = System.currentTimeMillis() - startTime;
        totalTime += t;
        count++;
        // count is at least 1 here; integer division, e.g. 250 ms over 3 runs gives 83.
        average = totalTime / count;
        logger.wtf(name + ": total operation: " + count + ", process time: " + t + "ms, avg time: " + average + "ms");
        return t;
    }

    public long getAverage() {
        return average;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}

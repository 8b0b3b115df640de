package kz;

/**
 * Allows one event per interval; count tallies only the events that were let through.
 */
public class RateLimiter {
    public final long intervalMillis;
    public long lastTime;
    public int count;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void reset() {
        this.lastTime = 0;
        this.count = 0;
    }

    public int getCount() {
        return count;
    }

    /**
     * Not synchronized; the interval must be strictly exceeded, e.g. with 1000 ms an event at
     * exactly 1000 ms after the last is throttled.
     */
    public boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastTime > intervalMillis) {
            lastTime = System.currentTimeMillis();
            count++;
            return false;
        }
        return true;
    }
}

package rr;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RetryBackoff {
    public static long UNSET_TIME;
    public static long MAX_DELAY;
    public static final long BACKOFF_COEFFICIENT_MIN = 20;

    public long lastTime;
    
    /**
     * Returns the current delay, then quadruples it while it is below MAX_DELAY (20*4096*4 =
     * 327680). The sequence is 20, 80, 320, ..., 81920, 327680, after which it stays at 327680.
     */
    public final long nextDelay() {
        long prev = delay;
        if (delay < MAX_DELAY) {
            delay *= 4;
        }
        return prev;
    }
    
    /**
     * When lastTime is set, it replaces the wall clock.
     */
    public final long now() {
        return (lastTime != UNSET_TIME) ? lastTime : System.currentTimeMillis();
    }

    static {
        UNSET_TIME = -1;
        MAX_DELAY = BACKOFF_COEFFICIENT_MIN * 4096 * 4;
    }
    
    public long delay;
    public long nextTime;
    
    public RetryBackoff() {
        delay = BACKOFF_COEFFICIENT_MIN;
        lastTime = UNSET_TIME;
        nextTime = System.currentTimeMillis() + nextDelay();
    }
    
    /**
     * Returns true while now is at or before nextTime. Once now is past it, the next window opens
     * with the following delay and false is returned.
     */
    public boolean isWaiting() {
        long now = now();
        if (now > nextTime) {
            nextTime = now + nextDelay();
            return false;
        }
        return true;
    }
    
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}

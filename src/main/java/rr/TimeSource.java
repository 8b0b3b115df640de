package rr;

public interface TimeSource {
    boolean isAvailable(long time);
    /**
     * Sentinel value -1, meaning no time is available.
     */
    public static final long TIME_UNAVAILABLE = -1;
}

package yy;

/** Start time of the current trace session (0 until the first upload of the session). */
public final class SessionClock {
    private static final SessionClock INSTANCE = new SessionClock();

    private volatile long startTime;

    private SessionClock() {
    }

    public static SessionClock getInstance() {
        return INSTANCE;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

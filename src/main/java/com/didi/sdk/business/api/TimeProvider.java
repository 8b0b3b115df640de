package com.didi.sdk.business.api;

/** The clock the app reads wall time from (the system clock unless replaced). */
public final class TimeProvider {

    /** Wall time source. */
    public interface Clock {
        long currentTimeMillis();
    }

    private static final TimeProvider INSTANCE = new TimeProvider();

    private volatile Clock clock = System::currentTimeMillis;

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }
}

package com.didichuxing.bigdata.dp.locsdk.ntp;

/**
 * The location SDK's clock: device time corrected by the offset to a time server, once one has
 * been measured (setOffset); without a measurement it is the device time.
 */
public final class TimeServiceManager {
    private static final TimeServiceManager INSTANCE = new TimeServiceManager();

    private volatile long offsetMillis;

    private TimeServiceManager() {
    }

    public static TimeServiceManager getInstance() {
        return INSTANCE;
    }

    /** Server time minus device time, in ms. */
    public void setOffset(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}

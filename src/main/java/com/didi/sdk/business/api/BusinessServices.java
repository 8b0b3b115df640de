package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

/** Services the business pages share: the server's clock. */
public final class BusinessServices {
    private static final BusinessServices INSTANCE = new BusinessServices();

    /** The server's clock in seconds (device time corrected by the measured offset to the time server). */
    public interface TimeService {
        long getServerTime();
    }

    private final TimeService timeService = () -> TimeServiceManager.getInstance().currentTimeMillis() / 1000;

    private BusinessServices() {
    }

    public static BusinessServices getInstance() {
        return INSTANCE;
    }

    public TimeService getTimeService() {
        return timeService;
    }
}

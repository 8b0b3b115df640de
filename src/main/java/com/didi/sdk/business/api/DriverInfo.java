package com.didi.sdk.business.api;

/** The signed-in driver's id as a string, read from DriverSession at each call. */
public final class DriverInfo {

    private static final DriverInfo INSTANCE = new DriverInfo();

    private DriverInfo() {
    }

    public static DriverInfo getInstance() {
        return INSTANCE;
    }

    /** Null when signed out. */
    public String getDriverId() {
        return DriverSession.getInstance().getUid();
    }
}

package com.didi.sdk.business.api;

/** Hands out the business state services by role. */
public final class ApiHolder {

    private static final ApiHolder INSTANCE = new ApiHolder();

    private ApiHolder() {
    }

    public static ApiHolder instance() {
        return INSTANCE;
    }

    /** The driver's login, registration and online state. */
    public DriverStateService driverStatus() {
        return DriverStateService.getInstance();
    }
}

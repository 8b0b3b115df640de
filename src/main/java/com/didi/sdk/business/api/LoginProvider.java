package com.didi.sdk.business.api;

/** The signed-in driver's ticket. */
public final class LoginProvider {

    private static final LoginProvider INSTANCE = new LoginProvider();

    private LoginProvider() {
    }

    public static LoginProvider getInstance() {
        return INSTANCE;
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }
}

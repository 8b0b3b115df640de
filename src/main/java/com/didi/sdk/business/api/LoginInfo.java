package com.didi.sdk.business.api;

/** The signed-in driver's token. */
public final class LoginInfo {

    private static final LoginInfo INSTANCE = new LoginInfo();

    private LoginInfo() {
    }

    public static LoginInfo getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return DriverSession.getInstance().getTicket();
    }
}

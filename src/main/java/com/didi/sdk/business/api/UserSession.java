package com.didi.sdk.business.api;

/** The signed-in driver's token. */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return DriverSession.getInstance().getUid();
    }

    public String getToken() {
        return DriverSession.getInstance().getTicket();
    }
}

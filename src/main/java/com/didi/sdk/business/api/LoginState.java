package com.didi.sdk.business.api;

/** Whether the driver is signed in, and the ticket of the session. */
public final class LoginState {

    private static final LoginState INSTANCE = new LoginState();

    private LoginState() {
    }

    public static LoginState getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return DriverSession.getInstance().isLogin();
    }

    /** Signed in with a valid driver info. */
    public boolean isAccepted() {
        return DriverSession.getInstance().isLogin();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }
}

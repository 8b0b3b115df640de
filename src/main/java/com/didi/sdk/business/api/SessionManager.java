package com.didi.sdk.business.api;

/** The driver session: its sign-in state and driver info. */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public static SessionManager instance() {
        return INSTANCE;
    }

    public LoginState getLoginState() {
        return LoginState.getInstance();
    }

    /** The signed-in driver's info, or null when signed out. */
    public DriverSession.DriverInfo getDriverInfo() {
        return DriverSession.getInstance().getDriverInfo();
    }
}

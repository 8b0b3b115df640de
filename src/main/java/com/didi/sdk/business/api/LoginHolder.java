package com.didi.sdk.business.api;

/** The signed-in driver's state, phone and token. */
public final class LoginHolder {

    private static final LoginHolder INSTANCE = new LoginHolder();

    private LoginHolder() {
    }

    public static LoginHolder getInstance() {
        return INSTANCE;
    }

    public LoginState getLoginState() {
        return LoginState.getInstance();
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getToken() {
        return DriverSession.getInstance().getTicket();
    }
}

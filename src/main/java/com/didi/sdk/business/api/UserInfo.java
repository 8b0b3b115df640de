package com.didi.sdk.business.api;

/** The signed-in driver's phone and id. */
public final class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getUid() {
        return DriverSession.getInstance().getUid();
    }
}

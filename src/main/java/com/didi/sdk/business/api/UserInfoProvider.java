package com.didi.sdk.business.api;

/** The signed-in driver's phone. */
public final class UserInfoProvider {

    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }
}

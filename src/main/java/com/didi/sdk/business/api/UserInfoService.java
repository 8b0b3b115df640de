package com.didi.sdk.business.api;

/** The signed-in driver's info and phone. */
public final class UserInfoService {

    private static final UserInfoService INSTANCE = new UserInfoService();

    private UserInfoService() {
    }

    public static UserInfoService getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's info, or null when signed out. */
    public DriverSession.DriverInfo getUserInfo() {
        return DriverSession.getInstance().getDriverInfo();
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }
}

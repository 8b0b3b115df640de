package com.didi.sdk.business.api;

/** The signed-in driver's business id, phone, ticket and id. */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getBusinessId() {
        return DriverSession.getInstance().getBusinessId();
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }

    public String getUserId() {
        return DriverSession.getInstance().getUid();
    }
}

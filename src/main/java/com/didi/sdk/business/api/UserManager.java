package com.didi.sdk.business.api;

/** The signed-in driver's id, phone and ticket. */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return DriverSession.getInstance().getUid();
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }
}

package com.didi.sdk.business.api;

/** The signed-in driver's id, phone and ticket. */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The driver id as a number; 0 when signed out or not numeric. */
    public long getId() {
        String uid = DriverSession.getInstance().getUid();
        try {
            return uid == null ? 0L : Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }
}

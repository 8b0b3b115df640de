package com.didi.sdk.foundation.passport;

import com.didi.sdk.business.api.DriverSession;

/**
 * The signed-in account as the business code sees it: the user id of the session, and the id that
 * the home data last gave for the driver's running dispatch (kept in the "city id" slot).
 */
public final class Passport {

    private static final Passport INSTANCE = new Passport();

    private volatile String cityId = "";

    private Passport() {
    }

    public static Passport instance() {
        return INSTANCE;
    }

    public static Passport getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's uid; empty when nobody is signed in. */
    public String getUserId() {
        String uid = DriverSession.getInstance().getUid();
        return uid == null ? "" : uid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId == null ? "" : cityId;
    }
}

package com.didi.sdk.business.api;

import android.os.Bundle;

/** The signed-in driver's account: phone, ticket, id, and sign-out. */
public final class AccountService {

    private static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public static AccountService getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }

    public String getUid() {
        return DriverSession.getInstance().getUid();
    }

    /** Signs the driver out; the params (e.g. "logout_scene") are logged as the reason. */
    public void logout(Bundle params) {
        AppLogger.getInstance().info("AccountService", "logout " + params);
        DriverSession.getInstance().logout();
    }
}

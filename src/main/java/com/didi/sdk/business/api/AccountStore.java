package com.didi.sdk.business.api;

/** The signed-in driver's token. */
public final class AccountStore {

    private static final AccountStore INSTANCE = new AccountStore();

    private AccountStore() {
    }

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    public static AccountStore instance() {
        return INSTANCE;
    }

    public String getToken() {
        return DriverSession.getInstance().getTicket();
    }
}

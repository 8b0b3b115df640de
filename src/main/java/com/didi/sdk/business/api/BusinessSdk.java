package com.didi.sdk.business.api;

import android.content.Context;

/** Gives the application context of {@link BusinessContext}. */
public final class BusinessSdk {

    private static final BusinessSdk INSTANCE = new BusinessSdk();

    private BusinessSdk() {
    }

    public static BusinessSdk getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BusinessContext.getInstance().getAppContext();
    }
}

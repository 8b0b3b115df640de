package com.didi.sdk.business.api;

import android.content.Context;

/** Gives the application context of {@link BusinessContext}. */
public final class BusinessApiProvider {

    private static final BusinessApiProvider INSTANCE = new BusinessApiProvider();

    private BusinessApiProvider() {
    }

    public static BusinessApiProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BusinessContext.getInstance().getAppContext();
    }
}

package com.didi.sdk.business.api;

import android.content.Context;

/** Gives the application context of {@link BusinessContext}. */
public final class BusinessContextManager {

    private static final BusinessContextManager INSTANCE = new BusinessContextManager();

    private BusinessContextManager() {
    }

    public static BusinessContextManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BusinessContext.getInstance().getAppContext();
    }
}

package com.didi.sdk.business.api;

import android.content.Context;

/** The application context as the business api hands it out. */
public final class ApiContext {

    private ApiContext() {
    }

    public static Context getContext() {
        return AppHub.context();
    }
}

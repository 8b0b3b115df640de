package com.didi.sdk.business.api;

import android.app.Application;

/** Page routing: set up once with the application, which it hands to the business context. */
public final class RouterManager {

    private static final RouterManager INSTANCE = new RouterManager();

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        BusinessContext.getInstance().attach(application);
    }
}

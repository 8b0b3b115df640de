package com.didi.sdk.business.api;

import android.app.Application;

/** How the security SDK starts: the application, and whether it runs in the COM mode. */
public class SecurityConfig {
    private final Application application;
    private final boolean com;

    public SecurityConfig(Application application, boolean com) {
        this.application = application;
        this.com = com;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isCom() {
        return com;
    }
}

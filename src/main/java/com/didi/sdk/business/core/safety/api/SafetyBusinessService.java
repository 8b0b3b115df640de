package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

import loader.ServiceManager;

/** Facade over the registered safety provider, resolved once; with none registered it does nothing. */
public final class SafetyBusinessService implements SafetyBusinessServiceProvider {

    public final SafetyBusinessServiceProvider provider;

    private SafetyBusinessService() {
        provider = ServiceManager.getService(SafetyBusinessServiceProvider.class).create();
    }

    public static SafetyBusinessService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public void detach(Activity activity) {
        if (provider != null) {
            provider.detach(activity);
        }
    }

    public static final class Singleton {
        public static final SafetyBusinessService INSTANCE = new SafetyBusinessService();
    }
}

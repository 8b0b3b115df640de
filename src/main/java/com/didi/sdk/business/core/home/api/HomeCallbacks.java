package com.didi.sdk.business.core.home.api;

/**
 * The callbacks a home service implementation reports to.
 */
public final class HomeCallbacks {

    private HomeCallbacks() {
    }

    /** Told each result the home service has for its host. */
    public interface Callback {
        void onResult(Object result);
    }
}

package com.didi.sdk.business.api;

/** Callbacks of the business layer. */
public interface BusinessCallbacks {

    /** Told when a business state (e.g. serving) turns on or off. */
    interface StateListener {
        void onStateChanged(boolean on);
    }

    /** Told when the driver's online state changes. */
    interface StateCallback {
        void onOnlineStateChanged(int state);
    }
}

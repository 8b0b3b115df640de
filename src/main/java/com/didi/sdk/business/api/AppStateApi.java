package com.didi.sdk.business.api;

/** Foreground state contract: 1 foreground, 2 background. */
public interface AppStateApi {

    interface ForegroundStateListener {
        void onForegroundStateChanged(int status);
    }
}

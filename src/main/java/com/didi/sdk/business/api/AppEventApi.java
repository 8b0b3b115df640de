package com.didi.sdk.business.api;

/** App events: the app moved to the foreground (1) or background (2). */
public interface AppEventApi {

    interface Listener {
        void onAppStateChanged(int state);
    }
}

package com.didi.sdk.business.api;

/** The app's permission states as the permission hub tells them. */
public interface PermissionApi {

    /** 1: the app came back to the front (the driver may have changed a permission in the settings). */
    interface StateListener {
        void onStateChanged(int state);
    }
}

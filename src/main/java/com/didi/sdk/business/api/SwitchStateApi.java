package com.didi.sdk.business.api;

/** State changes of the driver's listening switch: 1 on, 2 off. */
public interface SwitchStateApi {

    interface Callback {
        void onStateChanged(int stateType);
    }
}

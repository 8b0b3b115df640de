package com.didi.sdk.business.api;

/** Sign-in events of the driver account. */
public interface LoginApi {

    interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    interface ResetListener {
        void onReset();
    }
}

package com.didi.sdk.business.api;

/** Sign-in callbacks of the driver account. */
public final class LoginCallbacks {

    private LoginCallbacks() {
    }

    public interface LoginStateListener {
        void onStateChanged(boolean isLogin);
    }

    public interface LoginSuccessListener {
        void onLoginSuccess();
    }
}

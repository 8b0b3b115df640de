package com.didi.sdk.business.api;

/** The signed-in driver's account, with one sign-in state and one sign-in success listener. */
public final class UserAccount {

    private static final UserAccount INSTANCE = new UserAccount();

    private volatile LoginCallbacks.LoginStateListener stateListener;
    private volatile LoginCallbacks.LoginSuccessListener successListener;

    private UserAccount() {
        DriverSession.getInstance().addObserver(new DriverSession.Observer() {
            @Override
            public void onLoginStateChanged(boolean login) {
                LoginCallbacks.LoginStateListener l = stateListener;
                if (l != null) {
                    l.onStateChanged(login);
                }
            }

            @Override
            public void onLoginSuccess() {
                LoginCallbacks.LoginSuccessListener l = successListener;
                if (l != null) {
                    l.onLoginSuccess();
                }
            }
        });
    }

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    /** Replaces the sign-in state listener. */
    public void setLoginStateListener(LoginCallbacks.LoginStateListener listener) {
        stateListener = listener;
    }

    /** Replaces the sign-in success listener. */
    public void setLoginSuccessListener(LoginCallbacks.LoginSuccessListener listener) {
        successListener = listener;
    }

    public boolean isLogin() {
        return DriverSession.getInstance().isLogin();
    }

    public String getPhone() {
        return DriverSession.getInstance().getPhone();
    }
}

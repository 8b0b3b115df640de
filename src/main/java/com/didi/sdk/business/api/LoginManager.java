package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sign-in and reset listeners of the driver account. */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<Object, DriverSession.Observer> observers = new ConcurrentHashMap<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        if (listener != null) {
            add(listener, listener::onLoginStateChanged);
        }
    }

    public void addResetListener(final LoginApi.ResetListener listener) {
        if (listener != null) {
            add(new ResetKey(listener), new DriverSession.Observer() {
                @Override
                public void onLoginStateChanged(boolean login) {
                }

                @Override
                public void onReset() {
                    listener.onReset();
                }
            });
        }
    }

    private void add(Object key, DriverSession.Observer observer) {
        if (observers.putIfAbsent(key, observer) == null) {
            DriverSession.getInstance().addObserver(observer);
        }
    }

    /** Keeps a reset listener apart from the same object added as a state listener. */
    private static final class ResetKey {
        final LoginApi.ResetListener listener;

        ResetKey(LoginApi.ResetListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ResetKey && ((ResetKey) o).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}

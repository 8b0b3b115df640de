package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The driver's id and sign-in state listeners. */
public final class LoginService {

    /** Listener kind of this service; any {@link LoginApi.LoginStateListener} is accepted. */
    public interface LoginStateListener extends LoginApi.LoginStateListener {
    }

    private static final LoginService INSTANCE = new LoginService();

    private final Map<LoginApi.LoginStateListener, DriverSession.Observer> observers = new ConcurrentHashMap<>();

    private LoginService() {
    }

    public static LoginService getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return DriverSession.getInstance().getUid();
    }

    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        DriverSession.Observer observer = listener::onLoginStateChanged;
        observers.put(listener, observer);
        DriverSession.getInstance().addObserver(observer);
    }

    public void removeLoginStateListener(LoginApi.LoginStateListener listener) {
        DriverSession.Observer observer = listener == null ? null : observers.remove(listener);
        if (observer != null) {
            DriverSession.getInstance().removeObserver(observer);
        }
    }
}

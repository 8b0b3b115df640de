package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArraySet;

/** Whether the driver is signed in, and the ticket of the session. */
public final class LoginState {

    private static final LoginState INSTANCE = new LoginState();

    private final CopyOnWriteArraySet<AppState.Foreground.ForegroundListener> listeners =
            new CopyOnWriteArraySet<>();

    private LoginState() {
    }

    public static LoginState getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return DriverSession.getInstance().isLogin();
    }

    /** Signed in with a valid driver info. */
    public boolean isAccepted() {
        return DriverSession.getInstance().isLogin();
    }

    public String getTicket() {
        return DriverSession.getInstance().getTicket();
    }

    /**
     * Told (as a foreground change, with the app's foreground state) each time the driver signs in,
     * so it can check again what a signed-in foreground app needs.
     */
    public void addListener(AppState.Foreground.ForegroundListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppState.Foreground.ForegroundListener listener) {
        listeners.remove(listener);
    }

    /** Called by the session when the driver signs in. */
    void notifySignedIn() {
        boolean foreground = AppState.Foreground.isForeground();
        for (AppState.Foreground.ForegroundListener l : listeners) {
            l.onForegroundChanged(foreground);
        }
    }
}

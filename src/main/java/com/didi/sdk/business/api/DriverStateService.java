package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's state as the session and the online service report it: who is signed in and whether
 * they listen for orders. Listeners hear every change.
 */
public final class DriverStateService {

    private static final DriverStateService INSTANCE = new DriverStateService();

    private final List<DriverStateApi.DriverListener> driverListeners = new CopyOnWriteArrayList<>();
    private final Online onlineState = new Online();
    private volatile String id = "";
    private volatile boolean login;
    private volatile boolean registered;

    private DriverStateService() {
    }

    public static DriverStateService getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's id; empty when nobody is signed in. */
    public String getId() {
        return id;
    }

    public boolean isLogin() {
        return login;
    }

    public DriverStateApi.OnlineState getOnlineState() {
        return onlineState;
    }

    public void addDriverListener(DriverStateApi.DriverListener listener) {
        if (listener != null && !driverListeners.contains(listener)) {
            driverListeners.add(listener);
        }
    }

    public void removeDriverListener(DriverStateApi.DriverListener listener) {
        driverListeners.remove(listener);
    }

    /** Set by the session on sign-in (with the driver id) and sign-out. */
    public void setLogin(boolean login, String driverId) {
        boolean changed = this.login != login;
        this.login = login;
        this.id = login && driverId != null ? driverId : "";
        if (changed) {
            for (DriverStateApi.DriverListener l : driverListeners) {
                l.onLoginStateChanged(login);
            }
        }
    }

    /** Whether the driver has finished registration (the home data says so). */
    public boolean isRegistered() {
        return registered;
    }

    /** Set from the home data each time it arrives; a registered driver is audited, which lets the app locate. */
    public void setRegistered(boolean registered) {
        this.registered = registered;
        ConfigHolder.getInstance().getConfig().setAudited(registered);
    }

    /** Set by the online service when listening starts or stops. */
    public void setOnline(boolean online) {
        onlineState.set(online);
    }

    private static final class Online implements DriverStateApi.OnlineState {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();
        private volatile boolean online;

        @Override
        public boolean isOnline() {
            return online;
        }

        @Override
        public void addListener(Listener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        void set(boolean value) {
            if (online == value) {
                return;
            }
            online = value;
            for (Listener l : listeners) {
                l.onListenStateChanged(value);
            }
        }
    }
}

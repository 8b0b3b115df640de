package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in driver: keeps the driver info it is given (saved in the "driver_session"
 * preferences, so it outlives a restart) and tells its observers of sign-in, sign-out and reset.
 * The account classes of this package read from here.
 */
public final class DriverSession {

    public static final String PREFS = "driver_session";

    /** The signed-in driver's identity. */
    public static final class DriverInfo {
        public final String phone;
        public final String ticket;
        public final String uid;
        public final String businessId;

        public DriverInfo(String phone, String ticket, String uid, String businessId) {
            this.phone = phone;
            this.ticket = ticket;
            this.uid = uid;
            this.businessId = businessId;
        }

        /** A driver info is valid with a ticket and a driver id. */
        public boolean isValid() {
            return !TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(uid);
        }

        public String getPhone() {
            return phone;
        }

        public String getTicket() {
            return ticket;
        }

        public String getUid() {
            return uid;
        }

        public String getBusinessId() {
            return businessId;
        }
    }

    /** Session events for the listener kinds of this package. */
    interface Observer {
        void onLoginStateChanged(boolean login);

        default void onLoginSuccess() {
        }

        default void onReset() {
        }
    }

    private static final DriverSession INSTANCE = new DriverSession();

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private volatile DriverInfo info;
    private volatile boolean loaded;
    private final CopyOnWriteArrayList<BusinessCallbacks.StateListener> stateListeners =
            new CopyOnWriteArrayList<>();
    private volatile boolean serving;

    private DriverSession() {
    }

    public static DriverSession getInstance() {
        return INSTANCE;
    }

    /** Signs the driver in with the given info (null signs out). */
    public void setDriverInfo(DriverInfo driverInfo) {
        if (driverInfo == null) {
            logout();
            return;
        }
        synchronized (this) {
            loaded = true;
            info = driverInfo;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit()
                        .putString("phone", driverInfo.phone)
                        .putString("ticket", driverInfo.ticket)
                        .putString("uid", driverInfo.uid)
                        .putString("business_id", driverInfo.businessId)
                        .apply();
            }
        }
        for (Observer o : observers) {
            o.onLoginStateChanged(true);
            o.onLoginSuccess();
        }
        LoginState.getInstance().notifySignedIn();
    }

    /** Signs the driver out and forgets the saved info. */
    public void logout() {
        boolean wasLogin = clear();
        if (wasLogin) {
            for (Observer o : observers) {
                o.onLoginStateChanged(false);
            }
        }
    }

    /** Forgets the saved info and tells observers the account was reset. */
    public void reset() {
        boolean wasLogin = clear();
        for (Observer o : observers) {
            if (wasLogin) {
                o.onLoginStateChanged(false);
            }
            o.onReset();
        }
    }

    public DriverInfo getDriverInfo() {
        load();
        return info;
    }

    public boolean isLogin() {
        DriverInfo i = getDriverInfo();
        return i != null && i.isValid();
    }

    public String getPhone() {
        DriverInfo i = getDriverInfo();
        return i == null ? null : i.phone;
    }

    public String getTicket() {
        DriverInfo i = getDriverInfo();
        return i == null ? null : i.ticket;
    }

    public String getUid() {
        DriverInfo i = getDriverInfo();
        return i == null ? null : i.uid;
    }

    public String getBusinessId() {
        DriverInfo i = getDriverInfo();
        return i == null ? null : i.businessId;
    }

    void addObserver(Observer observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Listeners of the serving state (an order being served or not). */
    public void addStateListener(BusinessCallbacks.StateListener listener) {
        if (listener != null) {
            stateListeners.addIfAbsent(listener);
        }
    }

    public void removeStateListener(BusinessCallbacks.StateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean isServing() {
        return serving;
    }

    /** Sets the serving state; the listeners are told when it changes. */
    public void setServing(boolean on) {
        if (serving == on) {
            return;
        }
        serving = on;
        for (BusinessCallbacks.StateListener l : stateListeners) {
            l.onStateChanged(on);
        }
    }

    private boolean clear() {
        synchronized (this) {
            load();
            boolean wasLogin = info != null;
            info = null;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().clear().apply();
            }
            return wasLogin;
        }
    }

    private void load() {
        if (loaded) {
            return;
        }
        synchronized (this) {
            if (loaded) {
                return;
            }
            SharedPreferences prefs = prefs();
            if (prefs == null) {
                return;
            }
            String ticket = prefs.getString("ticket", null);
            if (ticket != null) {
                info = new DriverInfo(prefs.getString("phone", null), ticket,
                        prefs.getString("uid", null), prefs.getString("business_id", null));
            }
            loaded = true;
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppHub.context();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

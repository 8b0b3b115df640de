package com.didi.sdk.business.api;

/** The contract of the driver's state: signed in or not, and whether they take orders. */
public interface DriverStateApi {

    /** Whether the driver is online (listening for orders). */
    interface OnlineState {
        boolean isOnline();

        void addListener(Listener listener);

        void removeListener(Listener listener);

        /** Hears the listening state change. */
        interface Listener {
            void onListenStateChanged(boolean enabled);
        }
    }

    /** Hears the driver sign in and out. */
    interface DriverListener {
        void onLoginStateChanged(boolean login);
    }
}

package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.didi.sdk.foundation.push.didi.notification.PushNotificationProvider;

/**
 * Watches the network while registered: when one becomes available and the push service runs with
 * its link down, the link is opened again.
 */
public class PushStateMonitor extends ConnectivityManager.NetworkCallback {

    private static PushStateMonitor registered;
    /** The connectivity service the monitor is registered with, which it must be unregistered from. */
    private static ConnectivityManager registeredWith;

    public static synchronized void register(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (registered != null || manager == null) {
            return;
        }
        registered = new PushStateMonitor();
        registeredWith = manager;
        manager.registerDefaultNetworkCallback(registered);
    }

    public static synchronized void unregister(Context context) {
        if (registered == null) {
            return;
        }
        registeredWith.unregisterNetworkCallback(registered);
        registered = null;
        registeredWith = null;
    }

    @Override
    public void onAvailable(Network network) {
        if (PushConnService.isRunning()
                && PushConnService.getState() == PushNotificationProvider.TYPE_DISCONNECTED) {
            PushConnService.connect();
        }
    }
}

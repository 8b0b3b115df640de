package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Follows the device's default network between start and stop and logs its changes. */
public final class DNetWorkUtils {
    private static final DNetWorkUtils INSTANCE = new DNetWorkUtils();

    private ConnectivityManager connectivity;
    private boolean started;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            LogHelper.log("network changed, internet: " + caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    + ", wifi: " + caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        }

        @Override
        public void onLost(Network network) {
            LogHelper.log("network lost");
        }
    };

    private DNetWorkUtils() {
    }

    public static DNetWorkUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (connectivity == null && context != null) {
            connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public synchronized void start() {
        if (started || connectivity == null) {
            return;
        }
        try {
            connectivity.registerDefaultNetworkCallback(callback);
            started = true;
        } catch (RuntimeException e) {
            LogHelper.log("network callback failed: " + e.getMessage());
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        try {
            connectivity.unregisterNetworkCallback(callback);
        } catch (RuntimeException e) {
            LogHelper.log("network callback removal failed: " + e.getMessage());
        }
        started = false;
    }
}

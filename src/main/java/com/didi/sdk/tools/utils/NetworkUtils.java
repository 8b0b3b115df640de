package com.didi.sdk.tools.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;

/** Facts of the current Wi-Fi connection. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** SSID of the connected Wi-Fi without its quotes; null when there is none or it may not be read. */
    @Nullable
    public static String getWifiName(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return null;
            }
            if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (RuntimeException e) { // no permission
            return null;
        }
    }
}

package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;
import com.peltelin.driver.util.SystemServiceUtil;

public class NetworkMonitor {
    public static final long NETWORK_INFO_CACHE_MS = 950L;
    public static final long signalCacheTtlMs = 60_000L;
    public ConnectivityManager connectivityManager;
    public WifiManager wifiManager;
    public TelephonyManager telephonyManager;
    public SignalListener signalListener;
    public int cachedWifiLevel;
    public long lastWifiQueryMs = 0L;
    public long lastNetworkInfoQueryMs = 0L;
    public NetworkInfo cachedNetworkInfo;

    public static class InstanceHolder {
        public static NetworkMonitor instance = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return InstanceHolder.instance;
    }
    
    /**
     * Re-queries at most once per 950 ms; within that window the cached NetworkInfo is returned. A
     * null result is not cached, so a null active network is re-queried on every call.
     */
    public final NetworkInfo getNetworkInfo() {
        long now = SystemClock.elapsedRealtime();
        // Elapsed realtime is monotonic, so wall-clock changes cannot stretch or skip the cache
        // window.
        if (cachedNetworkInfo == null || (now - lastNetworkInfoQueryMs) >= NETWORK_INFO_CACHE_MS) {
            NetworkInfo info = null;
            if (connectivityManager != null) {
                lastNetworkInfoQueryMs = now;
                info = connectivityManager.getActiveNetworkInfo();
                cachedNetworkInfo = info;
            }
            // Returns null without touching the cache when init has not set connectivityManager.
            return info;
        }
        return cachedNetworkInfo;
    }

    /**
     * A null context leaves all managers null; every query then falls back to its "unknown" value
     * (-1, false or NET_UNKNOWN).
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is used so the singleton does not hold on to a shorter-lived
        // context.
        Context appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) SystemServiceUtil.getSystemService(appContext, "connectivity");
        wifiManager = (WifiManager) SystemServiceUtil.getSystemService(appContext, "wifi");
        telephonyManager = (TelephonyManager) SystemServiceUtil.getSystemService(appContext, "phone");
        signalListener = new SignalListener();
        if (telephonyManager != null) {
            telephonyManager.listen(signalListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }

    /**
     * Counts as available only when the network is both available and connected, using the 950 ms
     * cache.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * Reads the active network directly, bypassing the 950 ms cache, so it can briefly disagree
     * with getNetworkInfo.
     */
    public final boolean isWifiConnected() {
        if (connectivityManager != null) {
            try {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Returns 0..100 from RSSI, cached for 60 s, or -1 with no WifiManager or connection info.
     */
    public final int getWifiLevel() {
        if (wifiManager == null) {
            return -1;
        }
        long now = SystemClock.elapsedRealtime();
        // With lastWifiQueryMs still 0, the first call returns cachedWifiLevel (0) if elapsed
        // realtime is under 60 s.
        if (now - lastWifiQueryMs < signalCacheTtlMs) {
            return cachedWifiLevel;
        }
        int level = -1;
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                // The timestamp moves only on a successful read, so failures are retried on the
                // next call.
                lastWifiQueryMs = now;
                // 101 levels map RSSI onto a 0..100 percentage scale.
                level = WifiManager.calculateSignalLevel(info.getRssi(), 101);
                cachedWifiLevel = level;
            }
        } catch (Exception ignored) {
        }
        return level;
    }

    public final int getCellLevel() {
        // Returns -1 before init, otherwise the listener's percentage.
        return signalListener != null ? signalListener.getLevelPercent() : -1;
    }

    public int getCellSignalLevel() {
        return -1;
    }

    /**
     * Wi-Fi takes priority; otherwise the radio type picks 2G/3G/4G. Types not listed, and any
     * exception, give NET_UNKNOWN.
     */
    public NetworkState getNetworkState() {
        NetworkInfo info = getNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.NET_WIFI;
        }
        if (telephonyManager == null) {
            return NetworkState.NET_UNKNOWN;
        }
        try {
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return NetworkState.NET_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkState.NET_4G;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkState.NET_2G;
            }
        } catch (Exception ignored) {
        }
        return NetworkState.NET_UNKNOWN;
    }

    public class SignalListener extends PhoneStateListener {
        public static final int maxLevels = 5;
        public int currentLevel;
        public int totalLevels = 5;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            currentLevel = signalStrength.getLevel();
        }

        @Override
        public void onDataConnectionStateChanged(int state) {
        }

        /**
         * Power-off or out-of-service sets the level to 0; other states leave it unchanged.
         */
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            int state = serviceState.getState();
            switch (state) {
                case ServiceState.STATE_POWER_OFF:
                case ServiceState.STATE_OUT_OF_SERVICE:
                    currentLevel = 0;
                    break;
            }
        }

        /**
         * Maps level 0..totalLevels-1 to a percentage: with 5 levels, level 0 gives 20 and level 4
         * gives 100. A negative level or non-positive total gives -1, and a level at or above the
         * total gives 100.
         */
        public int getLevelPercent() {
            return (totalLevels > 0 && currentLevel >= 0 && currentLevel < totalLevels)
                    ? (100 * (currentLevel + 1) / totalLevels)
                    : (totalLevels <= 0 || currentLevel < 0 ? -1 : 100);
        }
    }
}

package com.didi.sdk.tools.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

public abstract class NetworkUtil {
    public static final Pattern IP_PATTERN =
            Pattern.compile("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$");

    /**
     * Returns the current network name, or null if no network is currently connected
     */
    public static String getNetworkName(final Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) com.peltelin.driver.util.ApiProxy.getSystemService(context, Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                final NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    // only return name for wifi network, and return apn name
                    // for MOBILE network
                    if (ConnectivityManager.TYPE_WIFI == ni.getType()) {
                        // Wi-Fi reports a fixed name; mobile reports the lowercased APN from extra
                        // info, or null when there is none.
                        return "wifi";
                    } else if (ni.getExtraInfo() != null) {
                        return ni.getExtraInfo().toLowerCase();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isNetworkConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }

        try {
            // Any exception, including a missing permission, is treated as disconnected.
            ConnectivityManager connectivity = (ConnectivityManager) com.peltelin.driver.util.ApiProxy.getSystemService(ctx, Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info != null && info.isAvailable() && info.isConnected();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)com.peltelin.driver.util.ApiProxy.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo throws if the connectivity manager is null here; no null check is made.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) {
            return "wifi";
        }
        TelephonyManager telephonyManager = (TelephonyManager)com.peltelin.driver.util.ApiProxy.getSystemService(context,Context.TELEPHONY_SERVICE);
        // 未获得授权则直接返回 UNKNOWN，防止闪退
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "UNKNOWN";
        }
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";// 2G网络
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";// 3G网络
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";// 4G网络
            // Types not listed, such as newer radio generations, all map to UNKNOWN.
            default:
                return "UNKNOWN";
        }
    }

    public static final String getNetworkTypeName(Context context) {
        return network.NetworkTypeHelper.getNetworkTypeFor(context);
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface ni = en.nextElement();
                for (Enumeration<InetAddress> enIpAddr = ni.getInetAddresses(); enIpAddr.hasMoreElements(); ) {
                    InetAddress address = enIpAddr.nextElement();
                    // Loopback and link-local addresses are skipped; the first other address from
                    // any interface is returned, which may be IPv6.
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (address.isLinkLocalAddress()) {
                        continue;
                    }
                    return com.peltelin.driver.util.ApiProxy.getHostAddress(address);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isValidIpAddress(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        return IP_PATTERN.matcher(ip).matches();
    }

    public static String getConnectedIpAddress(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) com.peltelin.driver.util.ApiProxy.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Only asks for a local address when some network is active; otherwise null.
        if (networkInfo != null) {
            return getLocalIpAddress();
        }

        return null;
    }
}

package s40;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/** Values that change while the app runs; never cached. */
final class RuntimeInfo {
    private RuntimeInfo() {
    }

    static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Battery percentage, "" when unknown. */
    static String getBatteryLevel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int level = bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return level < 0 ? "" : String.valueOf(level);
        } catch (Throwable t) {
            return "";
        }
    }

    static boolean isDebugMode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    static String getLocale(Context context) {
        return DeviceInfoCache.getLocale(context);
    }

    /** "1" when this process is not in the foreground, "0" when it is, "" when unknown. */
    static String getBackgroundState(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
            if (procs == null) {
                return "";
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo p : procs) {
                if (p.pid == pid) {
                    return p.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? "0" : "1";
                }
            }
            return "";
        } catch (Throwable t) {
            return "";
        }
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network n = cm == null ? null : cm.getActiveNetwork();
            return n == null ? null : cm.getNetworkCapabilities(n);
        } catch (Throwable t) {
            return null;
        }
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" without a network. */
    static String getNetworkType(Context context) {
        NetworkCapabilities nc = capabilities(context);
        if (nc == null) {
            return "NONE";
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }

    static boolean isNetworkConnected(Context context) {
        NetworkCapabilities nc = capabilities(context);
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    static String getScreenInfo(Context context) {
        return DeviceInfoCache.getPixels(context);
    }

    /** The first IPv4 address that is not loopback, "" when none. */
    static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Throwable t) {
            // none readable
        }
        return "";
    }
}

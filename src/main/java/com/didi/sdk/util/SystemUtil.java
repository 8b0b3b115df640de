package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device and app facts for request parameters. init(context) must run before the no-context getters. */
public final class SystemUtil {

    private static volatile Context sContext;
    private static volatile String sImei;
    private static volatile String sCpuSerial;

    private SystemUtil() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static Context context() {
        return sContext;
    }

    // ---- app

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(context());
    }

    public static String getVersion() {
        return getVersionName();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo(context());
        return info == null ? 0 : info.versionCode;
    }

    /** The distribution channel from the manifest meta-data "CHANNEL"; "" when the app names none. */
    public static String getChannelId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object v = ai.metaData.get("CHANNEL");
                return v == null ? "" : String.valueOf(v);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        return "";
    }

    // ---- device

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMEI(Context context) {
        init(context);
        return getIMEI();
    }

    /**
     * The telephony device id when the app holds READ_PHONE_STATE and the system gives it;
     * otherwise a 15-digit id derived from ANDROID_ID and the build, stable for the install.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        String cached = sImei;
        if (cached != null) {
            return cached;
        }
        Context context = context();
        String imei = null;
        if (context != null && context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getImei();
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (imei == null || imei.isEmpty()) {
            String seed = getAndroidID() + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT;
            long h = Integer.toUnsignedLong(seed.hashCode()) * 100003L + seed.length();
            StringBuilder sb = new StringBuilder("35").append(Long.toString(Math.abs(h)));
            while (sb.length() < 15) {
                sb.append('0');
            }
            imei = sb.substring(0, 15);
        }
        sImei = imei;
        return imei;
    }

    /** The "Serial" line of /proc/cpuinfo; "" where the kernel does not show one. */
    public static String getCPUSerialno() {
        String cached = sCpuSerial;
        if (cached != null) {
            return cached;
        }
        String serial = "";
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("Serial")) {
                    int i = line.indexOf(':');
                    if (i >= 0) {
                        serial = line.substring(i + 1).trim();
                    }
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        sCpuSerial = serial;
        return serial;
    }

    /** Hardware address of wlan0 as the system reports it; "" when hidden. */
    public static String getMacSerialno() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    public static String getNetworkType() {
        Context context = context();
        if (context == null) {
            return "NONE";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "NONE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
            return "OTHER";
        } catch (RuntimeException e) {
            return "NONE";
        }
    }

    // ---- screen

    private static DisplayMetrics metrics() {
        Context context = context();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.heightPixels;
    }
}

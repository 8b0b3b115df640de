package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.didi.sdk.business.api.AppLogger;

import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import deviceinfo.DeviceInfoProvider;

/**
 * Device identifiers cached in volatile statics. Empty or null cached values are fetched again on
 * the next call.
 */
public final class DeviceUtil {
    public static final int IMEI_LENGTH = 15;
    public static final int OCTET_MASK = 255;
    public static volatile String cachedAndroidId = null;
    public static volatile String cachedDeviceId = null;
    public static volatile String cachedImei = null;
    public static volatile String cachedMacAddress = null;
    public static volatile String cachedRandomId = null;
    public static volatile String cachedSerial = null;
    public static volatile String cachedUserAgent = null;

    /**
     * Prefixes keep the three parts apart before hashing, e.g. "1_" + deviceId + "2_" + androidId
     * + "3_" + randomId.
     */
    public static String getUUID(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("1_").append(getDeviceId());
        sb.append("2_").append(getAndroidId(context));
        sb.append("3_").append(getRandomId());
        return HashUtil.hash(sb.toString());
    }

    public static String getEmptyValue() {
        return "";
    }

    @SuppressLint({"HardwareIds"})
    public static String getDeviceId() {
        if (StringUtil.isNullOrEmpty(cachedDeviceId)) {
            cachedDeviceId = DeviceInfoProvider.getDeviceId();
        }
        return cachedDeviceId;
    }

    /**
     * Two fixed digits followed by thirteen digits, one per build field, each the field's length
     * mod 10. The result is always fifteen characters, matching IMEI_LENGTH. For example, a BRAND
     * of "google" contributes 6.
     */
    public static String buildPseudoImei() {
        return "" + "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }

    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = DeviceInfoProvider.getAndroidIdFor(context);
            // The literal string "null" is treated as missing, like an empty value.
            if (TextUtils.isEmpty(cachedAndroidId) || "null".equalsIgnoreCase(cachedAndroidId)) {
                cachedAndroidId = buildPseudoImei();
            }
        }
        return cachedAndroidId;
    }

    public static String getRandomId() {
        if (TextUtils.isEmpty(cachedRandomId)) {
            cachedRandomId = DeviceInfoProvider.getRandomId();
        }
        return cachedRandomId;
    }

    public static String getSerial() {
        if (TextUtils.isEmpty(cachedSerial)) {
            cachedSerial = DeviceInfoProvider.getSerial();
        }
        return cachedSerial;
    }

    public static String getCountryCode() {
        if (TextUtils.isEmpty(cachedImei)) {
            cachedImei = DeviceInfoProvider.getCountry();
        }
        return cachedImei;
    }

    /**
     * Double-checked locking on the class, with the volatile field, builds the string at most once
     * per non-empty result.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(cachedUserAgent)) {
            synchronized (DeviceUtil.class) {
                if (TextUtils.isEmpty(cachedUserAgent)) {
                    String networkOperator = "";
                    String networkType = networkOperator;
                    try {
                        // The operator and network type stay empty when there is no telephony
                        // manager or the lookup throws.
                        if (DeviceInfoHelper.getTelephonyManager(context) != null) {
                            networkOperator = DeviceInfoProvider.getNetworkOperator();
                            networkType = String.valueOf(DeviceInfoProvider.getNetworkType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    StringBuilder sb = new StringBuilder();
                    sb.append("_didigsui_");
                    sb.append(dm.widthPixels);
                    sb.append("_");
                    sb.append(dm.heightPixels);
                    sb.append("_");
                    // Spaces and underscores become hyphens so that underscores only ever separate
                    // fields.
                    sb.append((Build.MODEL + "-" + Build.DEVICE).replace(' ', '-').replace('_', '-'));
                    sb.append("_");
                    sb.append(Build.VERSION.SDK);
                    sb.append("_");
                    sb.append(Build.VERSION.RELEASE);
                    sb.append("_");
                    sb.append(networkOperator);
                    sb.append("_");
                    sb.append(networkType);
                    sb.append(getEmptyValue());
                    cachedUserAgent = sb.toString();
                }
            }
        }
        return cachedUserAgent;
    }

    public static String getMacAddress(Context context) {
        if (TextUtils.isEmpty(cachedMacAddress)) {
            cachedMacAddress = DeviceInfoProvider.getMacAddress(context);
            if (TextUtils.isEmpty(cachedMacAddress) || "null".equalsIgnoreCase(cachedMacAddress)) {
                cachedMacAddress = buildPseudoImei();
            }
        }
        return cachedMacAddress;
    }

    /**
     * Rejects null, empty, strings shorter than fifteen characters, and strings made of one
     * repeated character, e.g. "000000000000000".
     */
    public static boolean isValidImei(String imei) {
        boolean same = true;
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        if (imei.length() < IMEI_LENGTH) {
            return false;
        }
        int i = 0;
        // Compares each character with the next one and stops at the first difference.
        while (true) {
            if (i < imei.length() - 1) {
                if (imei.charAt(i) != imei.charAt(i + 1)) {
                    same = false;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (same) {
            return false;
        }
        return true;
    }

    public static boolean hasGpsProvider(Context context) {
        LocationManager lms = (LocationManager) context.getSystemService("location");
        if (lms == null) {
            return false;
        }
        return lms.getAllProviders().contains("gps");
    }

    /**
     * Returns null on any failure, including a missing file, after logging the stack trace.
     */
    public static String readFileTrimmed(String filePath) {
        try {
            return IoUtil.readStringAndClose(new FileReader(filePath)).trim();
        } catch (Throwable th) {
            AppLogger.getInstance().error(Log.getStackTraceString(th));
            return null;
        }
    }

    public static boolean isXiaomiDevice() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("mi")) {
            return true;
        }
        return false;
    }

    public static String getIpAddress(Context context) {
        String ip = "0.0.0.0";
        try {
            if (((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo().getType() == 1) {
                return getWifiIp(context);
            }
            return getLocalIpv4(context);
        } catch (Exception e) {
            e.printStackTrace();
            return ip;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address found, or null when there is none or the
     * interfaces cannot be listed.
     */
    public static String getLocalIpv4(Context context) {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                Enumeration<InetAddress> enips = ni.getInetAddresses();
                while (enips.hasMoreElements()) {
                    InetAddress ip = enips.nextElement();
                    if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
            return null;
        } catch (SocketException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String getWifiIp(Context activity) {
        return "";
    }

    public static String intToIp(int ip) {
        return (ip & OCTET_MASK) + "." + ((ip >> 8) & OCTET_MASK) + "." + ((ip >> 16) & OCTET_MASK) + "." + ((ip >> 24) & OCTET_MASK);
    }
}

package deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.AppHolder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Raw device facts from the system: ids, serial, country, operator, network type, MAC. Values that
 * the system withholds (no permission, no telephony) come back empty.
 */
public final class DeviceInfoProvider {

    private static final String PREFS = "device_info";
    private static final String KEY_RANDOM_ID = "random_id";

    private DeviceInfoProvider() {
    }

    private static Context context() {
        return AppHolder.getInstance().getAppContext();
    }

    private static TelephonyManager telephony() {
        Context c = context();
        return c == null ? null : (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean canReadPhoneState(Context c) {
        return c != null && c.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The IMEI where the app may read it, else "". */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId() {
        TelephonyManager tm = telephony();
        if (tm == null || !canReadPhoneState(context())) {
            return "";
        }
        try {
            String id = tm.getImei();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidIdFor(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made once and kept in the app's prefs. */
    public static synchronized String getRandomId() {
        Context c = context();
        if (c == null) {
            return "";
        }
        SharedPreferences sp = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_RANDOM_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_RANDOM_ID, id).apply();
        }
        return id;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerial() {
        if (!canReadPhoneState(context())) {
            return Build.UNKNOWN;
        }
        try {
            return Build.getSerial();
        } catch (RuntimeException e) {
            return Build.UNKNOWN;
        }
    }

    /** The SIM's country (upper case), else the locale's. */
    public static String getCountry() {
        TelephonyManager tm = telephony();
        String iso = tm == null ? null : tm.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }

    public static String getNetworkOperator() {
        TelephonyManager tm = telephony();
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    /** TelephonyManager.NETWORK_TYPE_*, 0 (unknown) when it may not be read. */
    @SuppressLint("MissingPermission")
    public static int getNetworkType() {
        TelephonyManager tm = telephony();
        if (tm == null || !canReadPhoneState(context())) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        try {
            return tm.getDataNetworkType();
        } catch (RuntimeException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    /** wlan0's hardware address as "aa:bb:..", else "". */
    public static String getMacAddress(Context context) {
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
                    sb.append(String.format(Locale.US, "%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return "";
    }
}

package z50;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.didi.sdk.util.SystemUtil;

import java.util.UUID;

/** Device and app facts sent with upgrade checks. */
public final class DeviceInfo {
    private static final String PREFS = "upgrade_device";
    private static final String KEY_UUID = "device_uuid";
    private static volatile String uuid;

    private DeviceInfo() {
    }

    private static Context appContext() {
        try {
            return com.didi.sdk.tools.utils.ktx.AppContextKt.getAppContext();
        } catch (RuntimeException e) { // not initialised yet
            return null;
        }
    }

    /** A random id made once per install and kept in preferences (per process before the app context is set). */
    public static synchronized String getDeviceUuid() {
        if (uuid != null) {
            return uuid;
        }
        Context context = appContext();
        if (context == null) {
            uuid = UUID.randomUUID().toString();
            return uuid;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, id).apply();
        }
        uuid = id;
        return id;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** "width*height" in pixels; "" before the app context is set. */
    public static String getScreenPixels() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getCpu() {
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis == null || abis.length == 0 ? "" : abis[0];
    }

    public static int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    public static String getVersionName() {
        return SystemUtil.getVersionName();
    }
}

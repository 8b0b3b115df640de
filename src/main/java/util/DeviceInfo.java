package util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.InetAddress;
import java.net.URL;

/** The installed app's version, read once from the package manager. */
public final class DeviceInfo {

    public static volatile Context context;

    public static volatile int versionCode;

    public static volatile String versionName = "";

    private DeviceInfo() {
    }

    @SuppressWarnings("deprecation")
    public static void init(Context app) {
        context = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            Logger.logError("DeviceInfo", "no package info: " + e);
        }
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    /** The IP address the URL's host resolves to, or "" (called off the main thread). */
    public static String hashUrl(String url) {
        try {
            return InetAddress.getByName(new URL(url).getHost()).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}

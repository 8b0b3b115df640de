package common;

import android.content.Context;
import android.text.TextUtils;

import sysutil.SystemUtil;

public class VersionUtil {
    public static String rabbitVersion = "";
    public static String carrotVersion = "0.0.0.1.18.9";
    public static String deviceModel = "";

    /**
     * Filled lazily on the first call, then cached in the static field.
     */
    public static String getRabbitVersion() {
        if (TextUtils.isEmpty(rabbitVersion)) {
            try {
                rabbitVersion = "0.0.0.1.24";
            } catch (Throwable e) {
                rabbitVersion = "";
            }
        }
        return rabbitVersion;
    }

    public static String getCarrotVersion() {
        return carrotVersion;
    }

    /**
     * Builds a string such as "Android/<country> <device>/<version> Rabbit/<r> Carrot/<c>".
     */
    public static String getUserAgent(Context context) {
        final String country = SystemUtil.getCountry();
        final String device = getDeviceModel(context);
        final String android = SystemUtil.getVersionName(context);
        return "Android/" + country + " " +
                device + "/" + android + " " +
                "Rabbit/" + getRabbitVersion() + " " +
                "Carrot/" + carrotVersion;
    }

    /**
     * Cached after the first non-empty lookup; an empty result is looked up again next time.
     */
    public static String getDeviceModel(Context context) {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = SystemUtil.getPackageNameFor(context);
        }
        return deviceModel;
    }
}

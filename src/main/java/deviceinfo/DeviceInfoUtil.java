package deviceinfo;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemUtil;

/** App and device facts for sign-in and reports. */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getAppVersion(Context context) {
        return SystemUtil.getVersionName(context);
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceModelFor(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** "brand/model/android release/sdk". */
    public static String getDeviceInfo() {
        return Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }
}

package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own package facts. */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** The installed version code, or -1 when the package can't be read. */
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return -1;
        }
    }
}

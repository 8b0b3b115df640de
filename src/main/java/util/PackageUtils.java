package util;

import android.content.Context;

/** Package facts of the app, as {@link appinfo.PackageUtils} reads them. */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getPackageNameFor(Context context) {
        return appinfo.PackageUtils.getPackageNameFor(context);
    }
}

package appinfo;

import android.content.Context;

/** Package facts of the app. */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}

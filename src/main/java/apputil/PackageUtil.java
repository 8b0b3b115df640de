package apputil;

import android.content.Context;

/** Package facts of the running app. */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}

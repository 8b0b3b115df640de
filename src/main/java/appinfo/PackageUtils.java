package appinfo;

import android.content.Context;

/** Package facts of the running app. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package name of the context's app; "" without a context. */
    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}

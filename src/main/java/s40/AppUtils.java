package s40;

import android.content.Context;

/**
 * App identity helpers.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}

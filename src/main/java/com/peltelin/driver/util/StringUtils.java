package com.peltelin.driver.util;

import android.content.Context;

/** String resources and checks of the driver app. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    public static String formatString(Context context, int resId, Object... args) {
        return context == null ? "" : context.getString(resId, args);
    }
}

package com.peltelin.driver.util;

import android.text.TextUtils;

/** String checks of the driver app. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isSameString(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}

package com.peltelin.driver.util;

/** Text checks (same as {@link TextUtil}). */
public final class ThemeTextUtil {

    private ThemeTextUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtil.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return TextUtil.isBlank(s);
    }
}

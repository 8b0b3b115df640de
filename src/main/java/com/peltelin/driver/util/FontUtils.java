package com.peltelin.driver.util;

import android.graphics.Typeface;

/** The app-wide text typeface; null keeps the platform default font. */
public final class FontUtils {

    private static volatile Typeface typeface;

    private FontUtils() {
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    public static void setTypeface(Typeface value) {
        typeface = value;
    }
}

package com.didi.sdk.foundation.tools;

import android.graphics.Typeface;

/** The typeface the app shows prices and numbers in: the system's medium sans-serif. */
public final class FontHelper {

    private FontHelper() {
    }

    public static Typeface getTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}

package com.peltelin.driver.util;

import android.content.Context;

/** Null-safe Context.getSystemService: null context, unknown name or a failing service give null. */
public final class SystemServiceUtil {

    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

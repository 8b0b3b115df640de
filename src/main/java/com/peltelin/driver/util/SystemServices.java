package com.peltelin.driver.util;

import android.content.Context;

/** Same as {@link SystemServiceUtil}, under the name some callers use. */
public final class SystemServices {

    private SystemServices() {
    }

    public static Object getSystemService(Context context, String name) {
        return SystemServiceUtil.getSystemService(context, name);
    }

    public static Object getService(Context context, String name) {
        return SystemServiceUtil.getSystemService(context, name);
    }
}

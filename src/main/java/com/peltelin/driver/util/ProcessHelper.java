package com.peltelin.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.ApiContext;

/**
 * Process facts: whether this process is the app's first launch since install.
 */
public final class ProcessHelper {

    public static final String PREFS = "process_helper";
    public static final String KEY_LAUNCHED = "launched";

    private static Boolean firstLaunch;

    private ProcessHelper() {
    }

    /**
     * True in the process of the first launch: the first call records the launch, so the answer
     * stays the same for the whole process and is false in every later one.
     */
    public static synchronized boolean isFirstLaunch() {
        if (firstLaunch == null) {
            Context context = ApiContext.getContext();
            if (context == null) {
                return false;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            firstLaunch = !prefs.getBoolean(KEY_LAUNCHED, false);
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        return firstLaunch;
    }
}

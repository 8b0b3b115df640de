// Stand-in for the analytics SDK's persisted service settings: booleans kept in SharedPreferences.
package com.didichuxing.omega.sdk.common.perforence;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.omega.sdk.Omega;

public class ServiceConfig {
    public static final String PREFS_NAME = "omega_service_config";
    private static final ServiceConfig INSTANCE = new ServiceConfig();

    public static ServiceConfig getInstanse() {
        return INSTANCE;
    }

    /** Null before the analytics SDK has a context: reads give the default, writes are dropped. */
    private SharedPreferences prefs() {
        Context context = Omega.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}

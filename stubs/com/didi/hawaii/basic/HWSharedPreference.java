// Stand-in for the map engine's shared preferences: one private preferences file of the engine in the app context.
package com.didi.hawaii.basic;

import android.content.Context;
import android.content.SharedPreferences;

public final class HWSharedPreference {
    private static final String NAME = "hawaii_shared_prefs";

    private HWSharedPreference() {
    }

    /** Null until the engine's context is set (HWContextProvider.setContext). */
    public static SharedPreferences getSharePreference() {
        Context context = HWContextProvider.getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}

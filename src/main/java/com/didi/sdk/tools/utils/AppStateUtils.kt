package com.didi.sdk.tools.utils

import android.content.Context

/** Whether the app is in front; State keeps whether the driver last set out to work (went online). */
class AppStateUtils {
    class State {
        companion object {
            const val PREFS = "hh_app_state"
            const val KEY_WORKING = "working"

            fun update(context: Context, working: Boolean) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_WORKING, working).apply()
            }
        }
    }


    companion object {
        @JvmStatic
        fun isForeground(context: Context?): Boolean =
            com.peltelin.driver.util.AppStateUtils.isAppInForeground()
    }
}

package com.didi.sdk.tools.utils

import android.content.Context

/** Whether the app is in front. */
class AppStateUtils {
    companion object {
        @JvmStatic
        fun isForeground(context: Context?): Boolean =
            com.peltelin.driver.util.AppStateUtils.isAppInForeground()
    }
}

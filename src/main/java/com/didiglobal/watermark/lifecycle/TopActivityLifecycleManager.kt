package com.didiglobal.watermark.lifecycle

import android.app.Activity
import w80.ActivityLifecycleManager

/** The page on top, as the app's activity tracker knows it. */
object TopActivityLifecycleManager {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityLifecycleManager.getInstance().topActivity
}

package com.didiglobal.watermark.lifecycle

import android.app.Activity
import u20.ActivityTracker

/** The page on top, as the app's activity tracker knows it (the newest live activity). */
object TopActivityLifecycleManager {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityTracker.getInstance().topActivity
}

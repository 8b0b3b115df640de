package com.didi.sdk.tools.utils

import com.didi.sdk.tools.utils.ktx.appContext

/** Screen size of the application context's display, in pixels. */
object ScreenUtils {

    @JvmStatic
    fun screenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    /** The system status bar height (q.ScreenUtils: 25dp when the system does not say). */
    @JvmStatic
    fun statusBarHeight(): Int = q.ScreenUtils.getStatusBarHeight(appContext)
}

package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.Context
import com.didi.sdk.business.api.AppLogger

/**
 * What the foundation tools need from the running app: the current activity, the application
 * context and the log, all through the providers the app binds at start (as SdkTools reads them).
 */
object ToolsRuntime {

    private const val TAG = "FoundationTools"

    /** The activity on top, or null when none is shown (or the provider is not bound yet). */
    @JvmStatic
    fun currentActivity(): Activity? = runCatching { SdkTools.getTopActivity() }.getOrNull()

    @JvmStatic
    fun appContext(): Context = SdkTools.getAppContext()

    @JvmStatic
    fun log(msg: String) {
        AppLogger.logger().info(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String, e: Throwable?) {
        AppLogger.logger().error(TAG, msg, e)
    }
}

package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.DeviceUtil
import com.peltelin.driver.util.SystemServiceUtil

/**
 * Moves the task of the current activity to the front; every path returns without result, and
 * failures are only logged.
 */
class AppUtil {
    companion object {
        @JvmStatic
        fun bringActivityToFront(context: Context) {
            // With no current activity there is no task id to move, so the call is skipped rather
            // than failing.
            val activity = ToolsRuntime.currentActivity()
            if (activity == null) {
                AppLogger.logger().info("bringActivityToFront fail")
                return
            }
            // The cast and moveTaskToFront can throw, for instance on a missing permission, so any
            // Exception is caught and logged.
            try {
                (SystemServiceUtil.getSystemService(
                        context.applicationContext,
                        Context.ACTIVITY_SERVICE
                ) as ActivityManager).moveTaskToFront(
                        activity.taskId,
                        ActivityManager.MOVE_TASK_WITH_HOME
                )
            } catch (e: Exception) {
                AppLogger.logger().error("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringToFront() {
            val activity = ToolsRuntime.currentActivity()
            if (activity == null) {
                ToolsRuntime.log("bringActivityToFront fail")
                return
            }
            // Same as bringActivityToFront but uses the runtime's application context and logging
            // instead of a caller-supplied context.
            try {
                (SystemServiceUtil.getSystemService(
                        ToolsRuntime.appContext(),
                        Context.ACTIVITY_SERVICE
                ) as ActivityManager).moveTaskToFront(
                        activity.taskId,
                        ActivityManager.MOVE_TASK_WITH_HOME
                )
            } catch (e: Exception) {
                ToolsRuntime.logError("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        // Brings the current activity to front unless the device is an accelerate device.
        @JvmStatic
        fun bringToFrontIfNeeded() {
            val context = ToolsRuntime.appContext()
            // Accelerate devices are left where they are; every other device is brought to front.
            if (!DeviceUtil.AccelerateDevice.isAccelerateDevice(context)) {
                bringActivityToFront(context)
            }
        }
    }
}

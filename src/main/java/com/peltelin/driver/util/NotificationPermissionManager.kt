package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.FeatureSwitch
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.PermissionRequest
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.foundation.tools.PermissionTools

object NotificationPermissionManager {

    private val permissionStorage = PreferenceFactory.getInstance()
        .getPreference("permission_storage_control")

    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    /**
     * The 1000L keeps the math in Long. 30 * 86400 * 1000 = 2 592 000 000, which is past Int max.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 30 * 86400 * 1000L

    /**
     * 申请通知权限
     */
    @JvmStatic
    fun requestNotificationPermission() {
        // Notification permission is only requested at runtime from API 33.
        if (Build.VERSION.SDK_INT < 33) {
            return
        }
        if (!FeatureSwitch.get().isEnabled()) {
            return
        }
        if(PermissionTools.isNotificationGuideShown()) {
            return
        }

        val currentTime = System.currentTimeMillis()
        val lastTime = getNotificationTime()
        // A stored 0 means no denial is recorded, so ask. After a denial, wait 30 days before
        // asking again.
        if (lastTime > 0 && currentTime - lastTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }

        PermissionManager.getInstance().requestPermission(
            PermissionManager.getInstance().activityProvider.activity,
            object : PermissionRequest.Callback {
                override fun onPermissionGranted(result: PermissionRequest.Result?) {
                    AppLogger.get().info(TAG, "notification permission：onPermissionGranted")
                }

                override fun onPermissionDenied(result: PermissionRequest.Result?) {
                    // Only a denial stores a time. A grant leaves the timestamp as it was.
                    setNotificationTime(System.currentTimeMillis())
                    AppLogger.get().info(TAG, "notification permission：onPermissionDenied")
                }
            })
    }

    private fun getNotificationTime(): Long {
        return permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0)
    }

    private fun setNotificationTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

}

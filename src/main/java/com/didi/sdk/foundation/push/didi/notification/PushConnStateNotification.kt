package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.*
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import kotlin.jvm.JvmStatic
import spi.ServiceLocator

class PushConnStateNotification {
    /**
     * Resolved once, on first use; the default provider is used when no SPI implementation is
     * registered.
     */
    val _provider: PushNotificationProvider by lazy {
        // 从SPI获取Provider,有就用没有就用默认
        ServiceLocator.getService(PushNotificationProvider::class.java).get() ?: DefaultPushNotificationProvider()
    }

    fun showConnectedNotification(service: Service) {
        // While push is disabled the connected state is never shown; it becomes the connecting
        // notification and an offline broadcast.
        if (!DiPushCenter.isPushEnabled()) {
            showConnectingNotification(service)
            return
        }

        _provider.getConnectedNotification()?.let { notification ->
            try {
                startForegroundCompat(service, notification, "showConnectedNotification")
            } catch (e: Exception) {
                BusinessTrackerHub.getInstance().reportError("PushConnStateNotification", e)
                SpiDepsApi.logError(
                    TAG,
                    "Failed to showConnectedNotification." + e.localizedMessage
                )
            }
        }

        // The online broadcast is sent even when the provider returns no notification or
        // startForeground fails.
        sendOnlineBroadcast()
    }

    fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    fun showDisconnectedNotification(service: Service) {
        // Disconnected and connecting only show while push is disabled; otherwise they become
        // connected, so the three entry points never loop.
        if (DiPushCenter.isPushEnabled()) {
            showConnectedNotification(service)
            return
        }

        _provider.getOfflineNotification()?.let { notification ->
            try {
                startForegroundCompat(service, notification, "showDisconnectedNotification")
            } catch (e: Exception) {
                BusinessTrackerHub.getInstance().reportError("PushConnStateNotification", e)
                SpiDepsApi.logError(
                    TAG,
                    "Failed to showDisconnectedNotification." + e.localizedMessage
                )
            }
        }

        sendOfflineBroadcast()
    }

    fun updateState(state: Int, pushConnService: Service) {
        // Only 1, 0 and -1 are known states; any other value is treated as connecting.
        when (state) {
            1 -> showConnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            -1 -> showDisconnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }

    fun showConnectingNotification(service: Service) {
        if (DiPushCenter.isPushEnabled()) {
            showConnectedNotification(service)
            return
        }

        _provider.getConnectingNotification()?.let { notification ->
            try {
                startForegroundCompat(service, notification, "showConnectingNotification")
            } catch (e: Exception) {
                BusinessTrackerHub.getInstance().reportError("PushConnStateNotification", e)
                SpiDepsApi.logError(
                    TAG,
                    "Failed to showConnectingNotification." + e.localizedMessage
                )
            }
        }

        // Connecting counts as offline for listeners, so it sends the same broadcast as
        // disconnected.
        sendOfflineBroadcast()
    }

    fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }

    fun startForegroundCompat(service: Service, notification: Notification, source: String) {
        SpiDepsApi.logInfo(TAG, "$source: startForeground")
        try {
            // From API 34 the service type is required; data sync is always set, and location,
            // microphone and camera are added only when that permission is already granted.
            if (Build.VERSION.SDK_INT >= 34) {
                var serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                if (ContextCompat.checkSelfPermission(service.application,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    serviceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(service.application,
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    serviceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(service.application,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    serviceType = serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                service.startForeground(notificationId, notification, serviceType)
            } else {
                service.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            AppLogger.getInstance().warn(TAG, "$source: startForeground exception = $e")
        }
    }

    fun isProcessPerfEnabled(): Boolean {
        return ConfigManager.getInstance().getSwitch("hhdriver_push_notification_process_perf", false).isOpen
    }

    companion object {
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()
        private const val TAG = "PushNotification -> "

        @JvmStatic
        fun cancelNotification() {
            NotificationUtil.cancelNotification(notificationId)
        }
    }
}

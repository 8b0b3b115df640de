package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.tools.utils.ktx.appContext

/** Builds and posts the app's notifications on one default channel (application context). */
object NotificationUtil {

    const val CHANNEL_ID = "kf_default"

    /**
     * @param content text of the notification
     * @param autoCancel removed when tapped
     * @param smallIcon drawable id; 0 uses the app icon
     * @param priority notification priority (-2..2)
     * @param intent activity started when tapped, or null
     */
    class NotificationConfig(
        val content: String?,
        val autoCancel: Boolean,
        val smallIcon: Int,
        val priority: Int,
        val intent: Intent?
    )

    private fun manager(): NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager().getNotificationChannel(CHANNEL_ID) == null) {
            val name = appContext.applicationInfo.loadLabel(appContext.packageManager)
            manager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    @JvmStatic
    fun buildNotification(config: NotificationConfig): Notification {
        ensureChannel()
        val icon = when {
            config.smallIcon != 0 -> config.smallIcon
            appContext.applicationInfo.icon != 0 -> appContext.applicationInfo.icon
            else -> android.R.drawable.stat_notify_chat
        }
        @Suppress("DEPRECATION")
        val builder = Notification.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(appContext.applicationInfo.loadLabel(appContext.packageManager))
            .setContentText(config.content)
            .setAutoCancel(config.autoCancel)
            .setOngoing(!config.autoCancel)
            .setPriority(config.priority.coerceIn(Notification.PRIORITY_MIN, Notification.PRIORITY_MAX))
        config.intent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    appContext, 0, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder.build()
    }

    @JvmStatic
    fun buildNotification(content: String, autoCancel: Boolean): Notification =
        buildNotification(NotificationConfig(content, autoCancel, 0, Notification.PRIORITY_DEFAULT, null))

    @JvmStatic
    fun buildNotification(contentRes: Int, autoCancel: Boolean): Notification =
        buildNotification(appContext.getString(contentRes), autoCancel)

    @JvmStatic
    fun showNotification(id: Int, notification: Notification?) {
        notification ?: return
        if (!isNotificationEnabled()) return
        manager().notify(id, notification)
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        manager().cancel(id)
    }

    @JvmStatic
    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    /** Opens the system page where the user turns the app's notifications on, then calls back. */
    @JvmStatic
    fun showNotificationDialog(callback: () -> Unit) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { appContext.startActivity(intent) }
        callback()
    }
}

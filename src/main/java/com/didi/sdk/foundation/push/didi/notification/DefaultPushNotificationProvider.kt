package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import pushconfig.PushDisplayTexts
import pushconfig.PushManager
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * Each state notification prefers the text held in the push config's connection info and falls
 * back to the bundled string resource when that text is null or empty.
 */
open class DefaultPushNotificationProvider : PushNotificationProvider {
    override fun getConnectedNotification(): Notification? {
        val info = getConnectionInfo()
        return if (!TextUtil.isEmpty(info?.connected)) {
            // The !! is safe here because the empty check just above rules out null.
            NotificationUtil.buildNotification(info?.connected!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_connected_content, false)
        }
    }

    override fun getOfflineNotification(): Notification? {
        val info = getConnectionInfo()
        return if (!TextUtil.isEmpty(info?.offline)) {
            NotificationUtil.buildNotification(info?.offline!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_offline_content, false)
        }
    }

    override fun getConnectingNotification(): Notification? {
        val info = getConnectionInfo()
        return if (!TextUtil.isEmpty(info?.connecting)) {
            NotificationUtil.buildNotification(info?.connecting!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_connecting_content, false)
        }
    }

    /**
     * Returns null when the push config has no bubble params, holder or info, which leads callers
     * to the default strings.
     */
    fun getConnectionInfo(): PushDisplayTexts.ConnectionInfo? {
        return PushManager.getInstance().bubbleParams?.holder?.info
    }
}

package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.notification.PushNotificationProvider

/*
 * The push center's answers to the link's connect results (see PushConnStateListener).
 */

/** Whether the push link is up. */
fun DiPushCenter.isPushEnabled(): Boolean = isConnected()

fun DiPushCenter.onConnected() {
    PushConnService.updateState(PushNotificationProvider.TYPE_CONNECTED)
    notifyConnectionStateChanged(false)
}

fun DiPushCenter.onConnectFailed() {
    PushConnService.updateState(PushNotificationProvider.TYPE_DISCONNECTED)
    notifyConnectionStateChanged(true)
}

/** The push ticket was refreshed: connect again with it. */
fun DiPushCenter.onReconnectSuccess() {
    disconnect()
    startPush()
}

/** The link's ticket is no longer accepted: close the link and go offline. */
fun DiPushCenter.logoutPush() {
    disconnect()
    notifyConnectionStateChanged(true)
}

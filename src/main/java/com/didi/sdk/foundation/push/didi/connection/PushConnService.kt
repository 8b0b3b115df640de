package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.business.api.AccountService
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.model.PushConnParam
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.foundation.push.didi.notification.PushNotificationProvider
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * The push link's foreground service: it shows the link state as its notification, while the
 * companion opens (on a PushConnThread), pauses and closes the link itself.
 */
class PushConnService : Service() {

    private val notification = PushConnStateNotification()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notification.updateState(state, this)
        return START_STICKY
    }

    override fun onDestroy() {
        if (running === this) {
            running = null
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PushConnService"

        /** Role of this app's users on the push link (driver). */
        private const val ROLE_DRIVER = 2

        @Volatile
        private var running: PushConnService? = null

        /** Link state as PushNotificationProvider's TYPE_* values. */
        @Volatile
        @JvmStatic
        var state = PushNotificationProvider.TYPE_DISCONNECTED
            private set

        @Volatile
        @JvmStatic
        var isOffline = false
            private set

        private fun context(): Context? = AppContext.getInstance().appContext

        /** Starts the service (for its notification) and opens the link. */
        @JvmStatic
        fun start(isOffline: Boolean) {
            this.isOffline = isOffline
            val context = context() ?: throw IllegalStateException("no app context")
            context.startService(Intent(context, PushConnService::class.java))
            connect()
        }

        /** Opens the link with the driver's ticket on the configured push host and port. */
        @JvmStatic
        fun connect() {
            val context = context() ?: return
            val hosts = HostConfig.getInstance()
            val account = AccountService.getInstance()
            val param = PushConnParam(account.uid, account.phone, account.ticket,
                hosts.pushHost, hosts.pushPort.toString(), ROLE_DRIVER, 0)
            updateState(PushNotificationProvider.TYPE_CONNECTING)
            SpiDepsApi.logInfo(TAG, "connect ${param.host}:${param.port}")
            PushConnThread(context, param).start()
        }

        @JvmStatic
        fun disconnect() {
            TPushManager.getInstance().stopPush()
            updateState(PushNotificationProvider.TYPE_DISCONNECTED)
        }

        /** Closes the link but keeps the service. */
        @JvmStatic
        fun pause() {
            disconnect()
        }

        @JvmStatic
        fun stop() {
            disconnect()
            val context = context() ?: return
            context.stopService(Intent(context, PushConnService::class.java))
        }

        /** Whether the service is created (its notification shown). */
        @JvmStatic
        fun isRunning(): Boolean = running != null

        /** Records the link state and shows it in the running service's notification. */
        @JvmStatic
        fun updateState(newState: Int) {
            state = newState
            running?.let { it.notification.updateState(newState, it) }
        }
    }
}

package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * In-process broadcasts between the app's parts (LocalBroadcastManager over the application
 * context), so no receiver is visible to other apps. appContext must be set (initContext) first.
 */
object BroadcastUtil {

    private fun manager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(appContext)

    @JvmStatic
    fun sendBroadcast(intent: Intent?) {
        intent ?: return
        manager().sendBroadcast(intent)
    }

    @JvmStatic
    fun sendBroadcast(action: String?) {
        action ?: return
        sendBroadcast(Intent(action))
    }

    /** The block fills in the extras of the intent before it is sent. */
    @JvmStatic
    fun sendBroadcast(action: String?, block: (Intent) -> Intent) {
        action ?: return
        sendBroadcast(block(Intent(action)))
    }

    @JvmStatic
    fun sendLocalBroadcast(action: String?) = sendBroadcast(action)

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver?, action: String?) {
        if (receiver == null || action == null) return
        manager().registerReceiver(receiver, IntentFilter(action))
    }

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?) {
        if (receiver == null || filter == null) return
        manager().registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver?) {
        receiver ?: return
        manager().unregisterReceiver(receiver)
    }
}

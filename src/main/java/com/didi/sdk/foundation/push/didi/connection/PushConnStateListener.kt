package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.*
import com.didi.sdk.tpush.IConnectionRspListener

class PushConnStateListener(val context: Context) : IConnectionRspListener {

  companion object {
    const val TAG = "PushConnStateListener -> "
  }

  @Volatile
  private var isConnected = false

  override fun onConnectionRsp(ret: Int) {
    SpiDepsApi.run {
      logInfo(TAG, " KickOff-PushEngine ret:$ret")
      trackLog(TAG, " KickOff-PushEngine ret:$ret")
    }

    // Codes not listed here change nothing, not even isConnected.
    when (ret) {
      // token no longer accepted: log out
      110,
      -17 -> logout(context)

      // refresh the push config; log out if that fails
      130,
      -21 -> {
        // If fetching the config fails, the session is logged out just as for 110 or -17.
        PushFlavorConfig.addPushOnKickOffError(object : Callback {
          override fun onError(errorCode: Int) {
            logout(context)
          }

          override fun onSuccess() {
            DiPushCenter.onReconnectSuccess()
          }
        })
      }

      // connection failures
      100,
      120,
      140,
      150,
      160,
      170,
      -20,
      -19,
      -18,
      -11,
      -10,
      -9 -> {
        // The flag is cleared before DiPushCenter is told, so a reader reacting to the callback
        // already sees false.
        isConnected = false
        DiPushCenter.onConnectFailed()
      }

      0 -> {
        isConnected = true
        DiPushCenter.onConnected()
      }

      else -> {}
    }
  }

  interface Callback {
    fun onError(errorCode: Int)
    fun onSuccess()
  }

  private fun logout(context: Context) {
    SpiDepsApi.run {
      logWarning(TAG,
        "logout. KickOff-pusher token expired, current Application is running foreground ? ${isAppForeground()}, current process is main process ? ${isMainProcess()}")
    }
    // Logout also clears the connected flag, because the push engine is being stopped.
    isConnected = false
    DiPushCenter.logoutPush()
    // The user-facing text comes from string resources, and logout_scene 3 marks this
    // push-triggered logout.
    SpiDepsApi.notifyLogout(bundleOf(
      "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
      "logout_scene" to 3
    ))
  }
}

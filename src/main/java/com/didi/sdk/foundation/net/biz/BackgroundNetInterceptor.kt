package com.didi.sdk.foundation.net.biz

import android.app.ActivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Refuses requests while the app is in the background unless background network is enabled.
 */
class BackgroundNetInterceptor : Interceptor {

    companion object {
        @Volatile
        private var enabled = true

        fun setEnabled(value: Boolean) {
            enabled = value
        }

        fun isEnabled(): Boolean = enabled
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!enabled && isInBackground()) {
            throw IOException("background network disabled: " + chain.request().url())
        }
        return chain.proceed(chain.request())
    }

    private fun isInBackground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
    }
}

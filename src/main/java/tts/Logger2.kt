package tts

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppEventApi as EventSource
import com.didi.sdk.business.api.AppEventManager as ListenerManager
import com.didi.sdk.business.api.LogService

class Logger2 {
    companion object {
        @JvmStatic
        fun appContext(): Context {
            return AppContextHolder.getInstance().appContext
        }

        @JvmStatic
        fun addListener(listener: EventSource.Listener) {
            ListenerManager.getInstance().addListener(listener)
        }

        // throwable 不会传给底层日志
        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            // Only the message reaches the underlying logger; the throwable parameter is accepted
            // for call-site compatibility but dropped here, unlike logError.
            LogService.logger().info(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            // Unlike logInfo, the throwable is forwarded, so error entries keep the stack trace
            // when one is given.
            LogService.logger().error(msg, throwable)
        }
    }
}

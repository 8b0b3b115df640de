package m60

import android.util.Log
import util.Logger

/** Error log of the HTTP-DNS sender. */
object NetLogger {
    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable?) {
        Logger.error(tag, msg + if (e == null) "" else ": " + Log.getStackTraceString(e))
    }
}

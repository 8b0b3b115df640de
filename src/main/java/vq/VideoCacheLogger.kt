package vq

import df0.Log
import java.util.Date
import kotlin.jvm.JvmStatic

class VideoCacheLogger(tag: String) : Logger {

    /**
     * Every message from this logger carries this prefix plus the given tag, so entries from
     * separate caches can be told apart.
     */
    private val logTag: String = "视频缓存-$tag"

    override fun info(msg: String) {
        Log.info(logTag, msg)
    }

    override fun warn(msg: String) {
        Log.warn(logTag, msg)
    }

    override fun debug(msg: String) {
        Log.debug(logTag, msg)
    }

    override fun error(msg: String) {
        Log.error(logTag, msg)
    }

    override fun errorWithThrowable(msg: String, e: Throwable) {
        Log.error(logTag, "$msg Throwable:$e")
    }

    override fun debugFormatted(msg: String, add: String) {
        // Every "{}" gets the same value, and this logs at warn level although the name says
        // debug.
        Log.warn(logTag, msg.replace("{}", add))
    }

    override fun warnWithException(msg: String, e: Exception) {
        Log.warn(logTag, "$msg Exception:$e")
    }

    override fun errorWithException(msg: String, e: Exception) {
        Log.error(logTag, "$msg Exception:$e")
    }

    // The first "{}" takes the date, the following ones the path.
    override fun logDated(msg: String, date: Date, path: String) {
        // With no "{}" the message is logged unchanged, and with exactly one the path is never
        // added.
        Log.warn(logTag, msg.replaceFirst("{}", date.toString()).replace("{}", path))
    }

    companion object {
        @JvmStatic
        fun create(tag: String): VideoCacheLogger {
            return VideoCacheLogger(tag)
        }
    }

}

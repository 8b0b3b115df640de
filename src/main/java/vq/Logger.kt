package vq

import java.util.Date

/** The video cache's logger: plain, throwable/exception and "{}"-filled messages. */
interface Logger {
    fun info(msg: String)
    fun warn(msg: String)
    fun debug(msg: String)
    fun error(msg: String)
    fun errorWithThrowable(msg: String, e: Throwable)
    fun debugFormatted(msg: String, add: String)
    fun warnWithException(msg: String, e: Exception)
    fun errorWithException(msg: String, e: Exception)
    fun logDated(msg: String, date: Date, path: String)
}

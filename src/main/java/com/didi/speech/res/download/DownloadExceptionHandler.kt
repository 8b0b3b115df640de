package com.didi.speech.res.download

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.SpeechLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Logs an uncaught failure of the launch-time download. */
class DownloadExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SpeechLogger.error("launch download error:${Log.getStackTraceString(exception)}")
    }
}

/** Logs an uncaught failure of an on-demand download. */
class LazyDownloadExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SpeechLogger.error("lazy download error:${Log.getStackTraceString(exception)}")
    }
}

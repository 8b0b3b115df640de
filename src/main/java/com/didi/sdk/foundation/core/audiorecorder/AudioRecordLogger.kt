package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.business.api.AppLogger

/**
 * The recording service's log, written through the app logger under one tag.
 */
class AudioRecordLogger internal constructor(private val tag: String) {

    fun log(msg: String) = AppLogger.get().i(tag, msg)

    fun log(msg: String, throwable: Throwable?) = AppLogger.get().i(tag, msg, throwable)

    fun info(msg: String) = AppLogger.get().info(tag, msg)

    fun i(msg: String, throwable: Throwable? = null) = AppLogger.get().i(tag, msg, throwable)

    fun d(msg: String) = AppLogger.get().d(tag, msg)
}

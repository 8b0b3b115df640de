package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.business.api.Logger2

/**
 * The recording service's log, written through the app logger under one tag.
 */
class AudioRecordLogger internal constructor(private val tag: String) {

    fun log(msg: String) = Logger2.get().i(tag, msg)

    fun log(msg: String, throwable: Throwable?) = Logger2.get().i(tag, msg, throwable)

    fun info(msg: String) = Logger2.get().info(tag, msg)

    fun i(msg: String, throwable: Throwable? = null) = Logger2.get().i(tag, msg, throwable)

    fun d(msg: String) = Logger2.get().d(tag, msg)
}

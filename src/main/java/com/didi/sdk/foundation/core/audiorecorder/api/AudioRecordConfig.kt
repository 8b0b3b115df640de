package com.didi.sdk.foundation.core.audiorecorder.api

import java.io.File

/**
 * One recording session's settings: where files go, how long at most (seconds,
 * [AudioRecordServiceProvider.RECORD_DURATION_UNLIMITED] for no limit) and who records.
 */
class AudioRecordConfig(
    val cacheDir: File,
    val maxDuration: Long = AudioRecordServiceProvider.RECORD_DURATION_UNLIMITED,
    val appVersion: String = "",
    val versionCode: Int = 0,
    val channelId: Int = 0,
    val token: String = "",
    val businessId: String = "",
    val dataSource: String = "",
    val deviceId: String = "",
    val sessionId: String = "",
    /** 2 for the second recording mode; any other value records in mode 1. */
    val recordMode: Int = 1,
)

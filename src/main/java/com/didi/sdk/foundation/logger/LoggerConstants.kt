package com.didi.sdk.foundation.logger

/**
 * Tag applied when a caller supplies none.
 */
internal const val DEFAULT_LOG_TAG = "default"

/**
 * File name used when no log file is specified.
 */
internal const val DEFAULT_LOG_FILE = "default_main"

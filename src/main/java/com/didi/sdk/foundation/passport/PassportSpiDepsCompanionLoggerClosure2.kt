package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppLogger

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionLoggerClosure2 : () -> AppLogger {
    override fun invoke(): AppLogger = AppLogger.getInstance()
}

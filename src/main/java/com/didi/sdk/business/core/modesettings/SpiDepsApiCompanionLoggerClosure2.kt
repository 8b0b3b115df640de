package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppLogger

/**
 * Stateless object; every call asks AppLogger.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionLoggerClosure2 : () -> AppLogger {
    override operator fun invoke(): AppLogger = AppLogger.getInstance()
}

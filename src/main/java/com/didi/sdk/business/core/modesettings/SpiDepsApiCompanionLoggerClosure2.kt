package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Logger2

/**
 * Stateless object; every call asks Logger2.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionLoggerClosure2 : () -> Logger2 {
    override operator fun invoke(): Logger2 = Logger2.getInstance()
}

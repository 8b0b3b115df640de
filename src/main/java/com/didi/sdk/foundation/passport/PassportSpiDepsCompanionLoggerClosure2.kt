package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.Logger2

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionLoggerClosure2 : () -> Logger2 {
    override fun invoke(): Logger2 = Logger2.getInstance()
}

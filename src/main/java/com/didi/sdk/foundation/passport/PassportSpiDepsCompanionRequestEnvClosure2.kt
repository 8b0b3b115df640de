package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.HostConfig

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionRequestEnvClosure2 : () -> HostConfig {
    override fun invoke(): HostConfig = HostConfig.getInstance()
}

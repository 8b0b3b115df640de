package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.HostConfig

/**
 * Stateless object; every call asks HostConfig.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionReqEnvClosure2 : () -> HostConfig {
    override operator fun invoke(): HostConfig = HostConfig.getInstance()
}

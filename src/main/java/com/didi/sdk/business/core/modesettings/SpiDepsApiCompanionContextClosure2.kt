package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppContext

/**
 * Stateless object; every call asks AppContext.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionContextClosure2 : () -> AppContext {
    override operator fun invoke(): AppContext = AppContext.getInstance()
}

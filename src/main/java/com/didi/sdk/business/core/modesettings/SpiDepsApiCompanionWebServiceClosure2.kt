package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.UnifiedTracker

/**
 * Stateless object; every call asks UnifiedTracker.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionWebServiceClosure2 : () -> UnifiedTracker {
    override fun invoke(): UnifiedTracker = UnifiedTracker.getInstance()
}

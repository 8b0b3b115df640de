package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.UnifiedTracker

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionWebServiceClosure2 : () -> UnifiedTracker {
    override fun invoke(): UnifiedTracker = UnifiedTracker.getInstance()
}

package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

/**
 * Stateless object; every call re-fetches BroadOrderBusinessService.getInstance(), so this object
 * holds no reference itself.
 */
internal object SpiDepsApiCompanionBroadOrderServiceClosure2 : () -> BroadOrderBusinessService {
    override operator fun invoke(): BroadOrderBusinessService =
        BroadOrderBusinessService.getInstance()
}

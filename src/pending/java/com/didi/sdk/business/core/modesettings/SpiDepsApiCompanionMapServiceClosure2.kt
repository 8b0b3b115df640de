package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

/**
 * Stateless object; every call asks MapService.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionMapServiceClosure2 : () -> MapService {
    override fun invoke(): MapService = MapService.getInstance()
}

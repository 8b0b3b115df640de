package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.CityInfo

/**
 * Stateless object; every call asks CityInfo.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionLocServiceClosure2 : () -> CityInfo {
    override operator fun invoke(): CityInfo = CityInfo.getInstance()
}

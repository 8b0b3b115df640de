package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.CityInfo

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionLocationClosure2 : (() -> CityInfo) {
    override fun invoke(): CityInfo = CityInfo.getInstance()
}

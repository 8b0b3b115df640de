package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.PreferenceFactory

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionKvStorageClosure2 : (() -> PreferenceFactory) {
    override fun invoke(): PreferenceFactory = PreferenceFactory.getInstance()
}

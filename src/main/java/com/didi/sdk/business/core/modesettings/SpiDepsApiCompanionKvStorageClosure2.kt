package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PreferenceFactory

/**
 * Stateless object; every call asks PreferenceFactory.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionKvStorageClosure2 : () -> PreferenceFactory {
    override fun invoke(): PreferenceFactory = PreferenceFactory.getInstance()
}

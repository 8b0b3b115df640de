package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessTrackerHub

/**
 * Stateless object; every call asks BusinessTrackerHub.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionTrackerClosure2 : () -> BusinessTrackerHub {
    override fun invoke(): BusinessTrackerHub =
        BusinessTrackerHub.getInstance()
}

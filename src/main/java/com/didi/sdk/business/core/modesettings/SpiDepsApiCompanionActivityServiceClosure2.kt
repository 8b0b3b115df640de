package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService

/**
 * Stateless object; every call asks ActivityService.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionActivityServiceClosure2 : () -> ActivityService {
    override operator fun invoke(): ActivityService = ActivityService.getInstance()
}

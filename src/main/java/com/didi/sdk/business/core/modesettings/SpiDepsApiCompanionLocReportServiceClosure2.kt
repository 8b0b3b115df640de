package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

/**
 * Stateless object; every call re-fetches LocationReportBusinessService.getInstance(), so this
 * object holds no reference itself.
 */
internal object SpiDepsApiCompanionLocReportServiceClosure2 : () -> LocationReportBusinessService {
    override operator fun invoke(): LocationReportBusinessService =
        LocationReportBusinessService.getInstance()
}

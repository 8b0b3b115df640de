package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ErrorToaster

/**
 * Stateless object; every call asks ErrorToaster.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionToastServiceClosure2 : () -> ErrorToaster {
    override fun invoke(): ErrorToaster = ErrorToaster.getInstance()
}

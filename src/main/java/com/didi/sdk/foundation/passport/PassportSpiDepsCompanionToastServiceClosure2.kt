package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ErrorToaster

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionToastServiceClosure2 : () -> ErrorToaster {
    override fun invoke(): ErrorToaster = ErrorToaster.getInstance()
}

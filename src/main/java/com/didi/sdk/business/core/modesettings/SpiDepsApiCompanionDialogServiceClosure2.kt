package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService

/**
 * Stateless object; every call asks DialogService.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionDialogServiceClosure2 : () -> DialogService {
    override fun invoke(): DialogService = DialogService.getInstance()
}

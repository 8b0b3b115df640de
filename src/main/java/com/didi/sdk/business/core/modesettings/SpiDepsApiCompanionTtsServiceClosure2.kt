package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService

/**
 * Stateless object; every call asks TtsService.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionTtsServiceClosure2 : () -> TtsService {
    override fun invoke(): TtsService = TtsService.getInstance()
}

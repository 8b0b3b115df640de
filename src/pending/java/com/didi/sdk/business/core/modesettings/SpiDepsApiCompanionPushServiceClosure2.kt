package com.didi.sdk.business.core.modesettings

import push.PushService

/**
 * Stateless object; every call asks PushService.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionPushServiceClosure2 : () -> PushService {
    override fun invoke(): PushService = PushService.getInstance()
}

package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Permission

/**
 * Stateless object; every call asks Permission.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionPermissionClosure2 : () -> Permission {
    override fun invoke(): Permission = Permission.getInstance()
}

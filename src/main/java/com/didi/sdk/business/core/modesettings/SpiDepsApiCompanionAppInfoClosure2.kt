package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfo

/**
 * Stateless object; every call asks AppInfo.getInstance() again, caching nothing here.
 */
internal object SpiDepsApiCompanionAppInfoClosure2 : () -> AppInfo {
    override fun invoke(): AppInfo = AppInfo.getInstance()
}

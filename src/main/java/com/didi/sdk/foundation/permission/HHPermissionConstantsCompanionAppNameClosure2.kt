package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppInfo

/**
 * Reads the app name on each call rather than caching it.
 */
internal object HHPermissionConstantsCompanionAppNameClosure2 : () -> String {
    override fun invoke(): String {
        return AppInfo.getInstance().getAppName()
    }
}

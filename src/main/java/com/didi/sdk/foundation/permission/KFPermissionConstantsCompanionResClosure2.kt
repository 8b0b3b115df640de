package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppEnvironment

/**
 * Resolves the resources through the application context on each call.
 */
internal object KFPermissionConstantsCompanionResClosure2 : () -> Resources {
    override fun invoke(): Resources {
        return AppEnvironment.getInstance().appContext.resources
    }
}

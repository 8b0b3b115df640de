package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppEnvironment

/**
 * A zero or negative resource id yields an empty string without touching resources.
 */
fun Int.getStringOrEmpty(): String {
    return if (this <= 0) "" else {
        AppEnvironment.getInstance().appContext.getString(this)
    }
}

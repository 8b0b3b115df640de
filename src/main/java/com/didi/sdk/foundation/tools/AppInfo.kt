package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider

/** The application context under the name the foundation view helpers read. */
object AppInfo {
    @JvmStatic
    val sContext: Context
        get() = AppContextProvider.getInstance().getAppContext()
}

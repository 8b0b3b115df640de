package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider

/** The application context, for the foundation extension helpers. */
object AppConfig {
    val context: Context
        get() = AppContextProvider.getInstance().getAppContext()
}

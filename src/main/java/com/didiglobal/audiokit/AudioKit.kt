package com.didiglobal.audiokit

import android.content.Context
import com.didi.sdk.business.api.AppHolder

/**
 * The audio kit's context: the one set here, else the application context that the app binds at
 * start (null before that).
 */
object AudioKit {

    @JvmStatic
    var context: Context? = null
        get() = field ?: runCatching { AppHolder.getInstance().appContext }.getOrNull()
        set(value) {
            field = value?.applicationContext ?: value
        }
}

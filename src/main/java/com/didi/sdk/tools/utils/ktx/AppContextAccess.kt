package com.didi.sdk.tools.utils.ktx

import android.content.Context

/** The application context set by [initContext], for callers that reach it as AppContext. */
object AppContext {

    @JvmStatic
    fun getContext(): Context = appContext

    val context: Context
        @JvmName("context") get() = appContext
}

package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

lateinit var appContext: Context
lateinit var appResource: Resources

fun appContext(): Context = appContext

/**
 * Must run before any extension that reads appContext or appResource, or those throw
 * UninitializedPropertyAccessException.
 */
fun initContext(context: Context) {
    appContext = context
    appResource = appContext.resources
}

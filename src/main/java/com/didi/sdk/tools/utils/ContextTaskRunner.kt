package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context

/** Runs a task for a context on the main thread, unless the context is a page that has gone. */
object ContextTaskRunner {
    @JvmStatic
    fun execute(context: Context, task: () -> Unit) {
        Schedulers.mainHandler().post {
            if (context !is Activity || !ActivityUtils.isInvalid(context)) {
                task()
            }
        }
    }
}

package com.didi.sdk.tools.utils

/** Thread hand-offs over {@link Schedulers}. */
object ThreadUtils {

    @JvmStatic
    fun postDelayed(task: Runnable?, delayMs: Long): Boolean = task != null && Schedulers.postDelayed(task, delayMs)

    @JvmStatic
    fun submitToIo(action: () -> Unit) = Schedulers.ioExecutor().submit { action() }

    /** Runs at once on the main thread, or posts there. */
    @JvmStatic
    fun submitToMain(action: () -> Unit) = Schedulers.runOnMain { action() }
}

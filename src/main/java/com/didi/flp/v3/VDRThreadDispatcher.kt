package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import logging.LogUtil
import kotlin.concurrent.withLock

// Reuses the named dispatcher if one is registered, otherwise creates it under the manager's write lock
val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        // Holding the write lock makes the get-or-create one atomic step, so two threads can't
        // both register a dispatcher under the same name.
        lock.writeLock().withLock {
            findDispatcher(
                "FLP_V3"
            ) as? DLocationThreadDispatcher
                ?: createDispatcher(
                    "FLP_V3"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            // The lazy block runs once per property, so the handler is set on first access only.
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtil.log(
                    "flp_v3_work_thread",
                    Log.getStackTraceString(e)
                )
            }
        }
}

/** The dead-reckoning engine's work thread under the name LocationDataCenter uses. */
val workThreadDispatcher: IThreadDispatcher get() = eskfWorkThreadDispatcher

/**
 * Same get-or-create pattern as above, keyed by "VDR", with its own log tag.
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        lock.writeLock().withLock {
            findDispatcher(
                "VDR"
            ) as? DLocationThreadDispatcher
                ?: createDispatcher(
                    "VDR"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtil.log(
                    "eskf_work_thread",
                    Log.getStackTraceString(e)
                )
            }
        }
}

/**
 * Same pattern keyed by "DownEph", which is also used as the log tag.
 */
val downWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        lock.writeLock().withLock {
            findDispatcher(
                "DownEph"
            ) as? DLocationThreadDispatcher
                ?: createDispatcher(
                    "DownEph"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtil.log(
                    "DownEph",
                    Log.getStackTraceString(e)
                )
            }
        }
}

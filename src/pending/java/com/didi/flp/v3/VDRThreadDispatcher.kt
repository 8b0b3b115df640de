package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import logging.LogUtils
import kotlin.concurrent.withLock

// Reuses the named dispatcher if one is registered, otherwise creates it under the manager's write lock
val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        // Holding the write lock makes the get-or-create one atomic step, so two threads can't
        // both register a dispatcher under the same name.
        lock.writeLock().withLock {
            get(
                "FLP_V3"
            ) as? DLocationThreadDispatcher
                ?: create(
                    "FLP_V3"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            // The lazy block runs once per property, so the handler is set on first access only.
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtils.log(
                    "flp_v3_work_thread",
                    Log.getStackTraceString(e)
                )
            }
        }
}

/**
 * Same get-or-create pattern as above, keyed by "VDR", with its own log tag.
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        lock.writeLock().withLock {
            get(
                "VDR"
            ) as? DLocationThreadDispatcher
                ?: create(
                    "VDR"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtils.log(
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
            get(
                "DownEph"
            ) as? DLocationThreadDispatcher
                ?: create(
                    "DownEph"
                ) as DLocationThreadDispatcher
        }
    }
        .apply {
            setUncaughtExceptionHandler {
                _, e ->
                LogHelper.logException(e)
                LogUtils.log(
                    "DownEph",
                    Log.getStackTraceString(e)
                )
            }
        }
}

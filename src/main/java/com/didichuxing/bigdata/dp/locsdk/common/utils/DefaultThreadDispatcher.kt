package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * 默认日志线程调度器
 */
val logWorkThreadDispatcher : IThreadDispatcher by lazy {
    // 加写锁后复用已有调度器，不存在则创建
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    // Checking and creating under one write lock means two callers can never each create a "Log"
    // dispatcher; a cast failure still reaches finally, so the lock is always released.
    val dispatcher = try {
        DLocationThreadDispatcherManager.findDispatcher("Log") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Log") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    // The handler is set after unlocking, so it is not applied under the lock; every thread that
    // gets this lazy value gets the handler already set.
    dispatcher.setExceptionHandler { _, e ->
        LogHelper.logException(e)
    }
    dispatcher
}

/**
 * 默认调度线程调度器，日常任务用
 */
val ordinaryWorkThreadDispatcher : IThreadDispatcher by lazy {
    // 加写锁后复用已有调度器，不存在则创建
    DLocationThreadDispatcherManager.lock.writeLock().lock()
    // Same get-or-create under the write lock as the log dispatcher, keyed by "Ordinary".
    val dispatcher = try {
        DLocationThreadDispatcherManager.findDispatcher("Ordinary") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Ordinary") as DLocationThreadDispatcher
    } finally {
        DLocationThreadDispatcherManager.lock.writeLock().unlock()
    }
    // Exceptions from ordinary tasks are logged through LogHelper.
    dispatcher.setExceptionHandler { _, e ->
        LogHelper.logException(e)
    }
    dispatcher
}

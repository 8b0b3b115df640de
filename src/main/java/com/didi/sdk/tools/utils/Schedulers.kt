package com.didi.sdk.tools.utils

import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * submit() stores any exception thrown by the task in the returned Future. Nobody sees it unless
 * get() is called.
 */
fun (() -> Unit).submitToWorker() = Schedulers.workerExecutor().submit(Runnable { this() })

/**
 * A null receiver submits nothing and yields null; otherwise the result is the executor's Future.
 */
fun Runnable?.submitToWorker() = takeUnless { null == it }?.let { Schedulers.workerExecutor().submit(it) }

fun <T> Callable<T>?.submitToWorker() = takeUnless { null == it }?.let { Schedulers.workerExecutor().submit(it) }

fun (() -> Unit).submitToIo() = Schedulers.ioExecutor().submit(Runnable { this() })

fun Runnable?.submitToIo() = takeUnless { null == it }?.let { Schedulers.ioExecutor().submit(it) }

fun <T> Callable<T>?.submitToIo() = takeUnless { null == it }?.let { Schedulers.ioExecutor().submit(it) }

fun <T> Callable<T>?.submitToBackground() = takeUnless { null == it }?.let { Schedulers.backgroundExecutor().submit(it) }

fun (() -> Unit).submitToBackground() = Schedulers.backgroundExecutor().submit(Runnable { this() })

fun Runnable?.submitToBackground() = takeUnless { null == it }?.let { Schedulers.backgroundExecutor().submit(it) }

@JvmOverloads
fun Runnable?.postToMain(delay: Long? = 0) =
        takeUnless { null == it }?.let { Schedulers.mainHandler().postDelayed(it, delay ?: 0) }

@JvmOverloads
fun (() -> Unit).postToMain(delay: Long? = 0) = Schedulers.mainHandler().let { h ->
        h.removeCallbacksAndMessages(this); androidx.core.os.HandlerCompat.postDelayed(h, { this() }, this, delay ?: 0) }

/**
 * This always adds a new post and never cancels earlier ones, so repeated calls run the block
 * repeatedly.
 */
@JvmOverloads
fun (() -> Unit).postToMainDelayed(delay: Long? = 0) =
        Schedulers.mainHandler().postDelayed({ this() }, delay ?: 0)

// Drops any pending post of the same runnable before posting it again.
@JvmOverloads
fun Runnable?.postToMainReplacing(delay: Long? = 0) =
        takeUnless { null == it }?.let {
            // Removing before posting leaves at most one pending copy of this runnable on the main
            // handler. Reversed, the new post would be removed as well.
            Schedulers.mainHandler().removeCallbacks(it)
            Schedulers.mainHandler().postDelayed(it, delay ?: 0)
        }

/**
 * execute() returns nothing, so an exception thrown by the task reaches the worker thread instead
 * of a Future.
 */
fun (() -> Unit).executeOnWorker() = Schedulers.workerExecutor().execute { this() }

fun (() -> Unit).executeOnBackground() = Schedulers.backgroundExecutor().execute { this() }

@JvmOverloads
fun (() -> Unit).removeFromMain() = Schedulers.mainHandler().removeCallbacksAndMessages(this)

@JvmOverloads
fun Runnable?.removeFromMain() = takeUnless { null == it }?.let { Schedulers.mainHandler().removeCallbacks(it) }

fun (() -> Unit).executeOnIo() = Schedulers.ioExecutor().execute { this() }

fun Runnable?.executeOnBackground() = takeUnless { null == it }?.let { Schedulers.backgroundExecutor().execute(it) }

fun Runnable?.executeOnIo() = takeUnless { null == it }?.let { Schedulers.ioExecutor().execute(it) }

fun Runnable?.executeOnWorker() = takeUnless { null == it }?.let { Schedulers.workerExecutor().execute(it) }

/**
 * A null receiver reaches the executor as a null task, which ScheduledExecutorService rejects with
 * NullPointerException.
 */
fun (() -> Unit)?.scheduleWithFixedDelay(
        initialDelayInMillis: Long, delayInMillis: Long
) = Schedulers.scheduledExecutor().scheduleWithFixedDelay(
        this?.let { Runnable { it() } }, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS
)

/**
 * Fixed rate times each run from the previous start, while fixed delay times it from the previous
 * end. A non-positive period throws IllegalArgumentException.
 */
fun (() -> Unit)?.scheduleAtFixedRate(
        initialDelayInMillis: Long, periodInMillis: Long
) = Schedulers.scheduledExecutor().scheduleAtFixedRate(
        this?.let { Runnable { it() } }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS
)

fun (() -> Unit)?.scheduleWithDelay(
        delayInMillis: Long
) = Schedulers.scheduledExecutor().schedule(
        this?.let { Runnable { it() } }, delayInMillis, TimeUnit.MILLISECONDS
)

fun Runnable?.scheduleWithDelay(delayInMillis: Long) = takeUnless { null == it }?.let {
    Schedulers.scheduledExecutor().schedule(it, delayInMillis, TimeUnit.MILLISECONDS)
}

/**
 * Unlike the Runnable overload, a null receiver is passed on rather than skipped, so it throws
 * instead of returning null.
 */
fun <V> Callable<V>?.scheduleWithDelay(delayInMillis: Long) =
        Schedulers.scheduledExecutor().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)

fun Runnable?.scheduleAtFixedRate(
        initialDelayInMillis: Long, periodInMillis: Long
): ScheduledFuture<*>? = takeUnless { null == it }?.let {
    Schedulers.scheduledExecutor().scheduleAtFixedRate(
            it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS
    )
}

fun Runnable?.scheduleWithFixedDelay(
        initialDelayInMillis: Long, delayInMillis: Long
): ScheduledFuture<*>? = takeUnless { null == it }?.let {
    Schedulers.scheduledExecutor().scheduleWithFixedDelay(
            it, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS
    )
}

package com.didi.sdk.the_one_executors

import gu.CallableTask as CallTask
import gu.JobTask
import java.util.concurrent.Callable

const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3

const val TAG = "TheOneExecutors"

// Falls back to the default when the value is negative.
fun Int.safeNumLargeThan0(default: Int): Int = defaultIf({ it < 0 }, default)

/**
 * Zero is kept, so -1L.safeNumLargeThan0(10L) is 10L but 0L stays 0L.
 */
fun Long.safeNumLargeThan0(default: Long): Long = defaultIf({ it < 0 }, default)

/**
 * Returns default when pre holds for this value, otherwise this unchanged; e.g. 5.defaultIf({ it <
 * 0 }, 0) is 5.
 */
fun Int.defaultIf(pre: (n: Int) -> Boolean, default: Int): Int = if(pre(this)) default else this

fun Long.defaultIf(pre: (n: Long) -> Boolean, default: Long): Long = if(pre(this)) default else this

fun (()->Unit).toJob(): JobTask = JobTask(this)

fun Runnable.toJob(): JobTask = JobTask(this)

fun <T> (()->T).toCall(): CallTask<T> = CallTask(this)

fun <T> Callable<T>.toCall(): CallTask<T> = CallTask(this)

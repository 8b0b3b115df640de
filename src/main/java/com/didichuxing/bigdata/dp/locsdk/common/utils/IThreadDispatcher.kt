package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread:Handler by lazy {
    Handler(Looper.getMainLooper())
}

inline fun IThreadDispatcher.dsl(block: IThreadDispatcher.()->Unit):IThreadDispatcher{
    return this.apply(block)
}

/**
 * Unlike dsl, block runs later on the dispatcher's thread, not on the caller's thread.
 */
fun IThreadDispatcher.runDsl(block: IThreadDispatcher.() -> Unit) {
    this.post { block() }
}

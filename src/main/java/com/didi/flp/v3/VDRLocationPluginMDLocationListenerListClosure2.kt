package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener

import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMDLocationListenerListClosure2 : () -> CopyOnWriteArraySet<DLocationListener> {

    override fun invoke(): CopyOnWriteArraySet<DLocationListener> {
        // Copy-on-write set: listeners can be added or removed during iteration, and duplicates
        // are ignored.
        return CopyOnWriteArraySet()
    }
}

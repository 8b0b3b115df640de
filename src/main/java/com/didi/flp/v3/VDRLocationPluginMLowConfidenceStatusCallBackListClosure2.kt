package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMLowConfidenceStatusCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.LowConfidenceStatusCallBack> {

    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.LowConfidenceStatusCallBack> {
        // Copy-on-write keeps iteration stable under concurrent changes; set semantics drop
        // duplicate callback registrations.
        return CopyOnWriteArraySet()
    }
}

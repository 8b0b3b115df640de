package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMSlopeStatusCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.SlopeStatusCallback> {

    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.SlopeStatusCallback> {
        // Fresh copy-on-write set per call; iteration never sees concurrent modification, and
        // duplicates collapse.
        return CopyOnWriteArraySet()
    }
}

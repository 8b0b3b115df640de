package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMGnssCalResultCallBackCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.GnssCalResultCallBack> {

    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.GnssCalResultCallBack> {
        // A fresh set per call; copy-on-write lets notification loops run while callbacks register
        // or unregister.
        return CopyOnWriteArraySet()
    }
}

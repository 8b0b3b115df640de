package com.didi.flp.v3

import java.util.concurrent.atomic.AtomicBoolean

internal object VDRLocationPluginIsRunningClosure2 : () -> AtomicBoolean {

    override fun invoke(): AtomicBoolean {
        // Each call returns a new flag starting false, so no state is shared between holders.
        return AtomicBoolean(false)
    }
}

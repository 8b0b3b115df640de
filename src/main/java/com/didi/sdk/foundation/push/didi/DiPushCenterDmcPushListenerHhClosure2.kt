package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

internal object DiPushCenterDmcPushListenerHhClosure2 : () -> HhDmcDiPushListenerInner {
    /**
     * Every call builds a new listener, so callers never share one.
     */
    override fun invoke(): HhDmcDiPushListenerInner {
        return HhDmcDiPushListenerInner()
    }
}

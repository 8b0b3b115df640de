package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

internal object DiPushCenterDmcPushListenerClosure2 : () -> DmcDiPushListenerInner {
    /**
     * Every call builds a new listener, so callers never share one.
     */
    override fun invoke(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}

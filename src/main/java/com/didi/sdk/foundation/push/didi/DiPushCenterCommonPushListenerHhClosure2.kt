package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

internal object DiPushCenterCommonPushListenerHhClosure2 : () -> HhCommonDiPushListenerInner {

    /**
     * Every call builds a new Hh listener, so callers never share an instance.
     */
    override fun invoke(): HhCommonDiPushListenerInner {
        return HhCommonDiPushListenerInner()
    }
}

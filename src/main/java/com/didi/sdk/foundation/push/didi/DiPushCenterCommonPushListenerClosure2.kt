package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object DiPushCenterCommonPushListenerClosure2 : () -> CommonDiPushListenerInner {

    /**
     * Every call builds a new listener, so callers never share one.
     */
    override fun invoke(): CommonDiPushListenerInner {
        return CommonDiPushListenerInner()
    }
}

package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

/** The host's online-state manager, looked up on every call; without one the driver is offline. */
internal class BizOnlineStateManagerDelegate(
    private val acquireOnlineStateManager: () -> BizOnlineStateManager?
) {
    fun isOnline(): Boolean = acquireOnlineStateManager()?.isOnline() == true

    fun isOnlineOrCached(): Boolean = acquireOnlineStateManager()?.isOnlineOrCached() == true

    fun onMicPermissionDenied() {
        acquireOnlineStateManager()?.onMicPermissionDenied()
    }
}

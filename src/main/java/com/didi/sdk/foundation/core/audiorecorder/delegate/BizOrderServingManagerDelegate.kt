package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

/** The host's serving-order manager, looked up on every call; without one no order is served. */
internal class BizOrderServingManagerDelegate(
    private val acquireOrderServingManager: () -> BizOrderServingManager?
) {
    fun isServingOrder(): Boolean = acquireOrderServingManager()?.isServingOrder() == true
}

package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/** The host's passport manager, looked up on every call; without one the driver is not signed in. */
internal class BizPassportManagerDelegate(
    private val acquirePassportManager: () -> BizPassportManager?
) {
    fun isLogin(): Boolean = acquirePassportManager()?.isLogin() == true
}

package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Supplies the online-state manager on demand, reading the provider's config afresh on every call.
 */
internal class AudioRecordServiceProviderImpl_listenerDispatcherClosure2x2(
        private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Returns null when there is no config yet, or when it has no biz managers or no
        // online-state manager.
        return provider.serviceConfigOrNull()?.bizManagers()?.onlineStateManager()
    }
}

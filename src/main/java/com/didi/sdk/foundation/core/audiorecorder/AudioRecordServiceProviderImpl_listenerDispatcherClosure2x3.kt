package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Supplies the order-serving manager on demand, reading the provider's config afresh on every
 * call.
 */
internal class AudioRecordServiceProviderImpl_listenerDispatcherClosure2x3(
        private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Returns null when there is no config yet, or when it has no biz managers or no
        // order-serving manager.
        return provider.serviceConfigOrNull()?.bizManagers()?.orderServingManager()
    }
}

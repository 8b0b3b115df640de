package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Supplies the passport manager on demand, so each call sees the provider's current config rather
 * than one captured at construction.
 */
internal class AudioRecordServiceProviderImpl_listenerDispatcherClosure2x1(
        private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Returns null when there is no config yet, or when it has no biz managers or no passport
        // manager.
        return provider.serviceConfigOrNull()?.bizManagers()?.passportManager()
    }
}

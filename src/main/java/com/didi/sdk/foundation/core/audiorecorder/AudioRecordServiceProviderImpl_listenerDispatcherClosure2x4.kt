package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Supplies the TTS service on demand, reading the provider's config afresh on every call.
 */
internal class AudioRecordServiceProviderImpl_listenerDispatcherClosure2x4(
        private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Returns null when there is no config yet, or when it has no biz managers or no TTS
        // service.
        return provider.serviceConfigOrNull()?.bizManagers()?.ttsService()
    }
}

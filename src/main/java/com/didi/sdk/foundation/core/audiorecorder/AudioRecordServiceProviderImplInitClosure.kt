package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Holds one fixed config, so every call returns that config's app context.
 */
internal class AudioRecordServiceProviderImplInitClosure(
        private val serviceConfig: AudioRecordServiceConfig
) : () -> Context {

    override fun invoke(): Context =
            serviceConfig.appContext
}

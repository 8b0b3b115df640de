package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Holds one fixed config and reports its debuggable flag on every call.
 */
internal class AudioRecordServiceProviderImplInitClosure2(
        private val serviceConfig: AudioRecordServiceConfig
) : () -> Boolean {

    override fun invoke(): Boolean =
            serviceConfig.isDebuggable
}

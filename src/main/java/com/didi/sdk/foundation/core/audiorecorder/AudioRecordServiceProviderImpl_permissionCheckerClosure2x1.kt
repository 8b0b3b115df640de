package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

/**
 * Supplies the activity for permission checks, looked up again on every call.
 */
internal class AudioRecordServiceProviderImpl_permissionCheckerClosure2x1(
        private val provider: AudioRecordServiceProviderImpl
) : () -> FragmentActivity? {

    override fun invoke(): FragmentActivity? {
        // Returns null while the provider has no config.
        return provider.serviceConfigOrNull()?.activity()
    }
}

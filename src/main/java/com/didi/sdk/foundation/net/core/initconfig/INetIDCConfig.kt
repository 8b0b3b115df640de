package com.didi.sdk.foundation.net.core.initconfig

/**
 * Supplies the IDC value, whether it applies, and a fallback URL.
 */
interface INetIDCConfig {
    fun getIdc(): String?

    fun isEnabled(): Boolean

    fun getFallbackUrl(): String?
}

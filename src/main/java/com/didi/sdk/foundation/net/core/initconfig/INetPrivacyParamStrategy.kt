package com.didi.sdk.foundation.net.core.initconfig

/**
 * Per-URL control of the privacy-sensitive request params and headers the net layer may add.
 */
interface INetPrivacyParamStrategy {

    /** Whether some configured URL key matches the url. */
    fun isUrlListed(url: String): Boolean

    /** The headers configured for the url, with their values. */
    fun getHeaderParams(url: String): Map<String, Any?>

    /** The params configured for the url, with their values. */
    fun dataSource(url: String): Map<String, Any?>

    /** Whether the param may be added to a request to the url. */
    fun isParamAllowed(paramKey: String, url: String): Boolean

    /** Whether the header may be added to a request to the url. */
    fun isHeaderAllowed(headerKey: String, url: String): Boolean

    /** Whether the url is in the configured URL list. */
    fun isUrlMatched(url: String): Boolean
}

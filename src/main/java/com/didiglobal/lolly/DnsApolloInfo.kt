package com.didiglobal.lolly

import com.didichuxing.apollo.sdk.Apollo

/**
 * The HTTP-DNS switch as the Apollo toggle gives it: on/off, hosts to preload (with their TTL in
 * seconds), whether expired records may still be used, and all hosts to resolve.
 */
data class DnsApolloInfo(
    val dnsEnabled: Boolean,
    val preloadHosts: List<String>,
    val preloadTtl: Int,
    val extendTtl: Boolean,
    val allHosts: List<String>
) {
    companion object {
        const val DEFAULT_PRELOAD_TTL = 300

        /** An unset toggle means HTTP-DNS is off. */
        fun parse(config: HttpDnsSettings): DnsApolloInfo {
            val toggle = Apollo.getToggle(config.apolloName())
            if (toggle == null || !toggle.allow()) {
                return DnsApolloInfo(false, emptyList(), DEFAULT_PRELOAD_TTL, false, config.hosts())
            }
            val exp = toggle.experiment
            val preload = exp.getString("preload_hosts", "")
                .split(',', ' ').map { it.trim() }.filter { it.isNotEmpty() }
            val ttl = exp.getInt("preload_ttl", DEFAULT_PRELOAD_TTL)
            val extend = exp.getInt("extend_ttl", 0) == 1
            val all = LinkedHashSet<String>().apply { addAll(preload); addAll(config.hosts()) }.toList()
            return DnsApolloInfo(true, preload, if (ttl > 0) ttl else DEFAULT_PRELOAD_TTL, extend, all)
        }

        fun isSameConfig(old: DnsApolloInfo, new: DnsApolloInfo): Boolean = old == new
    }
}

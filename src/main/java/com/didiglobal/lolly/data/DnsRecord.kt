package com.didiglobal.lolly.data

/**
 * One host as the HTTP-DNS server answered it: its IPs and their TTL in seconds. fetchTime (ms) is set
 * when the record is stored; it is soft-expired after 3/4 of the TTL, expired after the TTL, and
 * abandoned a day after that.
 */
class DnsRecord(
    var host: String = "",
    var ttl: Int = 0,
    var ips: MutableList<String>? = arrayListOf(),
    var fetchTime: Long = 0
) {
    class IpRecord(val ip: String)

    val ipRecords: List<IpRecord>
        get() = ips.orEmpty().map { IpRecord(it) }

    private fun age(): Long = System.currentTimeMillis() - fetchTime

    val isSoftExpired: Boolean
        get() = age() > ttl * 750L

    val isExpired: Boolean
        get() = age() > ttl * 1000L

    val needForceAbandon: Boolean
        get() = age() > ttl * 1000L + FORCE_ABANDON_MS

    companion object {
        const val FORCE_ABANDON_MS = 24 * 3600 * 1000L
    }
}

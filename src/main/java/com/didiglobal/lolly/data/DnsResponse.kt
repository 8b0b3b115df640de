package com.didiglobal.lolly.data

/** The HTTP-DNS server's answer: code 0 and the records of the hosts it knows. */
class DnsResponse(
    val code: Int = -1,
    private val records: List<DnsRecord>? = null
) {
    fun records(): List<DnsRecord>? = records
}

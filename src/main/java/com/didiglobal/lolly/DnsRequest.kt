package com.didiglobal.lolly

import com.didiglobal.lolly.data.DnsRecord
import java.net.InetAddress

/** One resolve: the host asked, then its outcome code, the record found and its usable addresses. */
class DnsRequest(val host: String) {
    var code: Code = Code.Ok
    var tag: String = ""
    var record: DnsRecord? = null
    var ips: List<InetAddress> = emptyList()

    /** Only a request no check has answered yet is looked up in the cache. */
    fun shouldLookup(): Boolean = code == Code.Ok

    /** True when HttpDnsManager gave addresses to use. */
    fun isResolved(): Boolean = code == Code.Ok && ips.isNotEmpty()
}

package com.didiglobal.lolly

import kotlinx.coroutines.delay
import util.Logger

/** Seconds between two refreshes of the core hosts. */
const val CORE_HOST_INTERVAL_MS = 60 * 1000L

/** Runs a step of the manager; a failure turns HTTP-DNS off (dnsError) instead of escaping. */
internal fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        HttpDnsManager.dnsError = true
        Logger.error("manager", "http dns off after error: $t")
    }
}

/** While HTTP-DNS is on, re-queries the configured hosts whose records near their expiry. */
internal suspend fun coreHostLoop() {
    while (HttpDnsManager.isAvailable()) {
        val hosts = HttpDnsManager.state?.allHosts ?: emptyList()
        runSafely { BufferQuery.fetch(hosts.toMutableList(), false) }
        delay(CORE_HOST_INTERVAL_MS)
    }
}

/** Logs the manager state after init (debug builds read it in the log). */
object TestUtil {
    fun check() {
        Logger.debug("manager", "http dns available=${HttpDnsManager.isAvailable()} state=${HttpDnsManager.state}")
    }
}

package com.didiglobal.lolly

import java.util.concurrent.ConcurrentHashMap
import m60.HttpSender
import util.Logger

/**
 * Batches HTTP-DNS queries: hosts released after a resolve that found no fresh record are queried
 * again, at most one query per host in flight.
 */
object BufferQuery {
    private val inFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val preloadTtl = ConcurrentHashMap<String, Int>()

    /** Hosts to keep resolved; a record of theirs without a TTL gets this one (seconds). */
    fun preload(hosts: List<String>, ttl: Int) {
        hosts.forEach { preloadTtl[it] = ttl }
    }

    /** Queries the hosts not in flight; with force false, only those without a fresh record. */
    fun fetch(hosts: MutableList<String>, force: Boolean) {
        val todo = LinkedHashSet<String>()
        for (host in hosts) {
            val record = CacheManager.lookup(host)
            if ((force || record == null || record.isSoftExpired) && inFlight.add(host)) {
                todo.add(host)
            }
        }
        if (todo.isEmpty()) {
            return
        }
        HttpSender.queryHosts(todo) { records ->
            records.forEach { if (it.ttl <= 0) it.ttl = preloadTtl[it.host] ?: 0 }
            CacheManager.putAll(records)
            inFlight.removeAll(todo)
            Logger.info("buffer", "dns records ${records.size}/${todo.size}")
        }
    }

    /** A resolve of the host is done without a fresh record: query it again. */
    fun release(host: String) {
        if (host.isNotEmpty() && HttpDnsManager.isAvailable()) {
            fetch(mutableListOf(host), false)
        }
    }
}

package com.didiglobal.lolly

import android.content.Context
import android.content.SharedPreferences
import com.didiglobal.lolly.data.DnsRecord
import com.google.gson.reflect.TypeToken
import m60.JsonUtils
import java.util.concurrent.ConcurrentHashMap
import util.Logger

/** HTTP-DNS records by host, in memory and in the prefs file "lolly_dns_cache" (loaded at start). */
object CacheManager {
    const val PREFS = "lolly_dns_cache"
    const val KEY = "records"

    private val records = ConcurrentHashMap<String, DnsRecord>()
    @Volatile
    private var prefs: SharedPreferences? = null

    fun load(context: Context) {
        val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs = p
        val saved = p.getString(KEY, null)
        val list: List<DnsRecord> = if (saved.isNullOrEmpty()) emptyList()
            else JsonUtils.parseList(saved, object : TypeToken<List<DnsRecord>>() {}.type)
        list.filter { it.host.isNotEmpty() && !it.needForceAbandon }.forEach { records.putIfAbsent(it.host, it) }
        Logger.info("cache", "loaded ${records.size} dns records")
    }

    fun lookup(host: String): DnsRecord? = records[host]

    /** Stores fresh records (fetch time now) and writes the cache to disk. */
    fun putAll(list: List<DnsRecord>) {
        val now = System.currentTimeMillis()
        list.forEach {
            it.fetchTime = now
            records[it.host] = it
        }
        prefs?.edit()?.putString(KEY, JsonUtils.gson.toJson(records.values.toList()))?.apply()
    }

    fun hosts(): Set<String> = records.keys.toSet()

    fun clear() {
        records.clear()
        prefs?.edit()?.remove(KEY)?.apply()
    }
}

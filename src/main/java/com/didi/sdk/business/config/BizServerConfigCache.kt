package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * The last server config answer (a JSON object), read by key; a missing or mistyped value gives the default.
 * As the config store, it tells the registered config observers after each update.
 */
class BizServerConfigCache : ConfigServiceProvider.ConfigStore {

    @Volatile
    private var root = JsonObject()

    /** Replaces the cached config; text that is not a JSON object leaves the old one. */
    fun update(json: String?) {
        val parsed = runCatching { JsonParser.parseString(json ?: "") }.getOrNull()
        if (parsed != null && parsed.isJsonObject) {
            root = parsed.asJsonObject
            for (observer in spi.ServiceLoader.load(ConfigServiceProvider.ConfigStore.ConfigObserver::class.java)) {
                observer.onConfigChanged(this)
            }
        }
    }

    override fun <T> getConfig(key: String, type: Class<T>): T? = getByType(key, type)

    private fun primitive(key: String): JsonElement? =
        root.get(key)?.takeIf { it.isJsonPrimitive }

    fun getString(key: String): String? = primitive(key)?.asString

    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int =
        primitive(key)?.let { runCatching { it.asInt }.getOrNull() } ?: default

    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long =
        primitive(key)?.let { runCatching { it.asLong }.getOrNull() } ?: default

    fun getJsonObject(key: String): JsonObject? = root.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /** The value under key (the whole config for an empty key) as the given type; null when it does not fit. */
    fun <T> getByType(key: String, type: Type): T? {
        val element = if (key.isEmpty()) root else root.get(key) ?: return null
        return runCatching { Gson().fromJson<T>(element, type) }.getOrNull()
    }
}

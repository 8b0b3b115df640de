package kc

import java.util.concurrent.ConcurrentHashMap

/** The query parameters of the container's pages, parsed once per full address. */
object UrlCache {
    @JvmField
    val urlMaps: MutableMap<String, Map<String, String>> = ConcurrentHashMap()
}

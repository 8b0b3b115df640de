package hb

/** What the container sends with a page's performance report. */
object JsBridgeHelper {
    @JvmStatic
    fun defaultPayload(): Map<String, Any?> = mapOf("source" to "fusion", "time" to System.currentTimeMillis())
}

package hybrid

import kotlin.jvm.JvmStatic
import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // Any failure while copying yields null rather than a partial object.
            try {
                val copy = JSONObject()
                if (src != null) {
                    val keyIterator = src.keys()
                    if (keyIterator != null) {
                        while (keyIterator.hasNext()) {
                            val key = keyIterator.next()
                            // A shallow copy: nested objects and arrays stay shared with the
                            // source.
                            copy.put(key, src.opt(key))
                        }
                    }
                }
                // Written after the source keys, so the extra overwrites a source key with the
                // same name.
                copy.put(extras.first, extras.second)
                return copy
            } catch (t: Throwable) {
                return null
            }
        }

        @JvmStatic
        fun toJsonString(json: JSONObject?) : String? {
            return json?.toString()
        }
    }
}

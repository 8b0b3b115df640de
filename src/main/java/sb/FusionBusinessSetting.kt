package sb

import android.content.Context
import org.json.JSONObject

/** The business's page settings: its headers, version, offline pages, address transform and performance report. */
interface FusionBusinessSetting {
    fun getHeaders(): Map<String, String>?

    fun getVersionInfo(): String?

    fun reportPerformance(url: String, performance: JSONObject)

    fun isOfflineUrl(context: Context, url: String): Boolean

    fun transformUrl(url: String): String?
}

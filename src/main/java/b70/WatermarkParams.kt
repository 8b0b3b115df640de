package b70

import android.app.Application
import java.util.HashMap

/** What the host app hands the watermark SDK: its switch, request URL, driver and page names. */
interface WatermarkParams {
    fun getApplication(): Application

    /** The remote switch that turns the watermark on. */
    fun getApolloKey(): String

    fun getApiUrl(): String

    fun getToken(): String?

    fun getVersionName(): String

    fun getUserId(): String?

    fun getPlatformType(): Int

    fun getCityId(): String?

    fun getLanguage(): String?

    /** The name of a page (an activity or a web view) for watermark events. */
    fun pageName(container: Any): String

    fun extraParams(): HashMap<String, Any>?
}

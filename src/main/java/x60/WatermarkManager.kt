package x60

import android.app.Activity
import android.provider.MediaStore
import b70.WatermarkParams
import com.didichuxing.apollo.sdk.Apollo
import com.didiglobal.watermark.lifecycle.ScreenShotObserver
import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import com.didiglobal.watermark.net.WatermarkApi
import com.didiglobal.watermark.net.WatermarkInterceptor
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.PageInfoProvider
import config.PageInfoRegistry
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import provider.NetHostConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The watermark SDK's entry: initialize keeps the host's params; start, when the host's switch is
 * on, tells the watermark module its URL and page names, asks the server for the driver's
 * watermark and watches for screenshots.
 */
object WatermarkManager {
    private const val TAG = "WatermarkManager"

    @Volatile
    private var params: WatermarkParams? = null

    @JvmStatic
    fun initialize(params: WatermarkParams) {
        this.params = params
    }

    @JvmStatic
    fun start() {
        val p = params ?: return
        if (!Apollo.getToggle(p.getApolloKey()).allow()) {
            Logger.i(TAG, "start: switch ${p.getApolloKey()} is off")
            return
        }
        val target = HttpUrl.get(requestUrl(p.getApiUrl()))
        PageInfoRegistry.provider = object : PageInfoProvider {
            override val url: String? = target.toString()

            override fun getPageId(activity: Activity): String? = p.pageName(activity)

            override fun getSampleRate(): Float? = null
        }
        val app = p.getApplication()
        app.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, ScreenShotObserver())
        val request = WatermarkRequest().apply {
            token = p.getToken()
            userId = p.getUserId()
            cityId = p.getCityId()
            language = p.getLanguage()
            versionName = p.getVersionName()
            platformType = p.getPlatformType()
            extra = p.extraParams()
        }
        Retrofit.Builder()
            .baseUrl(target.resolve("/")!!)
            .client(OkHttpClient.Builder().addInterceptor(WatermarkInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WatermarkApi::class.java)
            .getWatermarkImage(request)
            .enqueue(object : Callback<WatermarkResponse?> {
                override fun onResponse(call: Call<WatermarkResponse?>, response: Response<WatermarkResponse?>) {
                    WatermarkViewManager.watermarkResponse = response.body()
                }

                override fun onFailure(call: Call<WatermarkResponse?>, t: Throwable) {
                    Logger.i(TAG, "watermark request failed: $t")
                }
            })
    }

    /** The request URL: the host's, on the configured server (driver.host) when one is set. */
    private fun requestUrl(apiUrl: String): String {
        val host = System.getProperty(NetHostConfig.HOST_PROPERTY)
        if (host.isNullOrEmpty()) {
            return apiUrl
        }
        val api = HttpUrl.get(apiUrl)
        return host.trimEnd('/') + api.encodedPath() + (api.encodedQuery()?.let { "?$it" } ?: "")
    }
}

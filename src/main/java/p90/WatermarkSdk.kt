package p90

import android.app.Application
import b70.WatermarkParams
import com.didi.sdk.business.api.AccountStore
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.LocaleInfo
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridView
import com.didi.sdk.foundation.passport.Passport
import java.util.HashMap
import kotlin.jvm.JvmStatic
import x60.WatermarkManager

object WatermarkSdk {
    const val APOLLO_KEY = "driver_watermark_enable"
    const val API_URL = "https://guard.saas-platform.example/api/driver/watermark/getImage"

    @JvmStatic
    fun setup(application: Application) {
        // Every getter except the fixed keys reads its source on each call, so token, user, city
        // and language changes show up without calling setup again.
        val watermarkParams = object : WatermarkParams {
            override fun getApplication(): Application = application

            override fun getApolloKey(): String = APOLLO_KEY

            override fun getApiUrl(): String = API_URL

            override fun getToken(): String? {
                return AccountStore.instance().token
            }

            override fun getVersionName(): String {
                return AppInfo.instance().versionName
            }

            override fun getUserId(): String? {
                return Passport.instance().userId
            }

            override fun getPlatformType(): Int {
                // Falls back to 2 when the platform type is missing or not numeric
                return AppInfo.instance().platformType?.toIntOrNull() ?: 2
            }

            override fun getCityId(): String? {
                return CityInfo.instance().cityId
            }

            override fun getLanguage(): String? {
                return LocaleInfo.instance().language
            }

            override fun pageName(container: Any): String {
                // A HybridView is named by its model's page id, or an empty string when either the
                // model or its id is null.
                if (container is HybridView) {
                    val hybridModel: HybridModel? = container.hybridModel
                    return hybridModel?.pageId ?: ""
                }
                // Anything other than a HybridView is named by its runtime class's simple name, so
                // anonymous classes yield an empty name.
                return container::class.java.simpleName
            }

            override fun extraParams(): HashMap<String, Any>? = null
        }

        // Call setup once before start, since start relies on the parameters registered here.
        WatermarkManager.initialize(watermarkParams)
    }

    @JvmStatic
    fun start() {
        WatermarkManager.start()
    }
}

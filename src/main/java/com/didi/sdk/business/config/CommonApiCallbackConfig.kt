package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

object CommonApiCallbackConfig {
    @JvmStatic
    fun handleCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        val param = buildNetParam(info)
        if (param != null) {
            BizServerConfigBiz.request(param)
        }
    }

    /**
     * Returns null when the callback URL is null or empty, so no request is sent.
     */
    private fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        if (TextUtil.isEmpty(info?.callbackUrl)) {
            return null
        }
        val builder = NetParam.Builder()
        builder.url(info?.callbackUrl)
        info?.callbackParam?.let {
            // Only keys already in the callback map are overwritten with the current city values;
            // missing keys are not added, and the caller's map is changed in place.
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = CityInfo.getInstance().cityId
            }
            // Latitude and longitude are replaced together only when both keys are present, so one
            // is never updated without the other.
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = CityInfo.getInstance().lat
                it[EXTRA_PARAM_LNG] = CityInfo.getInstance().lng
            }
            builder.params(it)
        }

        return builder.build()
    }

    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"
}

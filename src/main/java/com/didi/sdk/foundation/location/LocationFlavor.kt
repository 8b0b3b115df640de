package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.ConfigHolder
import com.didi.sdk.business.api.LocaleInfo
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

class LocationFlavor {

    interface RetryCallback {
        fun onRetry(isRetry: Boolean)
    }

    companion object {

        /**
         * 反解当前城市id，结果通过 callback 返回，是否需要重试通过 retryCallback 通知
         */
        @JvmStatic
        fun updateCityId(callback: LocationHolder.Callback, retryCallback: RetryCallback, retryCount: Int) {
            val cityInfo = CityInfo.getInstance()
            // Without a city status no request is sent and neither callback is called.
            val cityStatus = cityInfo.getCityStatus() ?: return
            val cityIdConfigInfo = cityStatus.getInfo()
            val required = cityIdConfigInfo?.getDetail()
            // Path and base URL come from the city config detail; when it is absent both fall back
            // to "".
            val path = required?.getCountyName() ?: ""
            val baseUrl = required?.getCityId() ?: ""
            val isNeedCounty = required?.isNeedCounty() ?: false
            val reverseGeoRequest = NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setPath(path)
                .setBaseUrl(baseUrl)
                .putParam("ddfp", LocaleInfo.getInstance().ddfp)
                .putParam("city_id", CityInfo.getInstance().cityId)

            // ab开关已开启，则获取写入经纬度
            if (ConfigHolder.getInstance().abSwitch.isEnabled) {
                val location = CityInfo.getInstance().location
                if (location != null) {
                    AppLogger.getLogger().info("反解城市id，账户已准入 -> 添加经纬度")
                    // is_need_county is only sent together with coordinates, never on its own.
                    if (isNeedCounty) {
                        reverseGeoRequest.putParam("is_need_county", 1)
                    }
                    reverseGeoRequest.putParam("lat", location.latitude)
                    reverseGeoRequest.putParam("lng", location.longitude)
                } else {
                    AppLogger.getLogger().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                AppLogger.getLogger().info("反解城市id，账户未准入 -> 不添加经纬度")
            }

            NetRequestManager.getInstance().sendRequest(reverseGeoRequest.build(), object : NetRequestCallbackAdapter<NGeoReverseResponse>() {
                override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
                    if (response != null && response.errno == 0) {
                        // The county id from data wins when non-empty; otherwise the district id
                        // is used, and a null from either becomes "".
                        val cityId = (if (!TextUtil.isEmpty(response.data?.getCountyId())) response.data?.getCountyId() else response.getDistrictId()) ?: ""
                        // An empty id or "0" counts as a failed lookup, so nothing is saved and
                        // onSuccess is not called.
                        if (TextUtil.isEmpty(cityId) || "0" == cityId) {
                            callback.onFailed()
                            return
                        }
                        // 需要重试时，仅在本地还没有城市id的情况下先保存结果
                        if (ConfigHolder.getInstance().maxRetryCount > 0 && !cityId.equals(ConfigHolder.getInstance().defaultCityId) && retryCount > 0) {
                            // While retrying, a city id already stored locally is kept, so a
                            // provisional result never overwrites it.
                            if (TextUtil.isEmpty(CityInfo.getInstance().cityId)) {
                                saveCityInfo(response, cityId)
                            }
                            retryCallback.onRetry(true)
                        } else {
                            saveCityInfo(response, cityId)
                            retryCallback.onRetry(false)
                        }
                        // onSuccess receives the resolved id even when a retry is requested and
                        // nothing was saved.
                        callback.onSuccess(cityId)
                    } else {
                        callback.onFailed()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onFailed()
                }
            })
        }

        private fun saveCityInfo(response: NGeoReverseResponse, cityId: String) {
            CityIdUtil.getInstance().updateLocation(
                response.getCityName(),
                cityId,
                if (!TextUtil.isEmpty(response.data?.getCountyName())) response.data?.getCountyName() else response.getDistrictName(),
                response.getAddress(),
                response.getDetailAddress(),
                response.data?.getCountyCode()
            )
        }

    }
}

package com.peltelin.driver.app.third.net

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.LocaleInfo
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.didichuxing.apollo.sdk.IExperiment
import com.google.gson.Gson
import matcher.UrlMatcher

class NetPrivacyParamStrategyImpl : INetPrivacyParamStrategy {

    companion object {
        const val AUTHORITY_PATH_MATCH_ALL     = "*"
        const val DRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"
        const val DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG = "config"
    }
    var mConfigParams: Map<String, Any>? = null

    init {

        // The observer keeps the last parsed config when the toggle is off or missing, so a config
        // only changes when a new one parses.
        ToggleService.getInstance().observeToggle(DRIVER_REQUEST_PARAMS_CONTROL) { toggle ->
            if (toggle != null && toggle.allow()) {
                val experiment: IExperiment? = toggle.experiment
                val experimentParams: String? = experiment?.getParam(
                    DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG,
                    "{}"
                )
                try {
                    // A parse failure is swallowed and leaves the earlier mConfigParams in place.
                    mConfigParams = JSON.parseObject(experimentParams ?: "")
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 依次按 authority+path、path、authority、* 查找URL对应的配置
     */
    private fun findConfig(url: String): String {
        val configJson: JSONObject? = if (mConfigParams != null) {
            val uri = Uri.parse(url)
            // Keys are tried most specific first, and a key only counts if it is non-empty and
            // present in the config.
            val keyConfig = buildUrlKeys(uri).firstOrNull { key ->
                mConfigParams!!.keys.firstOrNull { key == it }?.isNotEmpty() ?: false
            } ?: ""
            mConfigParams!![keyConfig] as? JSONObject
        } else null
        // A missing config becomes the text "null", not an empty string, so callers parse it with
        // Gson, get a null config and return empty maps or false.
        return configJson.toString()
    }
    /**
     * 是否在URL允许列表中
     * - return true  urlMatched == true
     * - return false urlMatched == false || urlMatched == null
     */
    override fun isUrlListed(url: String): Boolean {
        return if (mConfigParams != null) {
            val uri = Uri.parse(url)
            // Unlike findConfig, this asks UrlMatcher whether any config key matches the URI,
            // rather than doing exact key lookup.
            mConfigParams!!.keys.firstOrNull { UrlMatcher.matches(it, uri) }?.isNotEmpty() ?: false
        } else {
            false
        }
    }
    /**
     * 获取头参数
     * - return Map<String, Any>   头参数Map
     * - return 空Map              不配置头参数
     */
    override fun getHeaderParams(url: String): Map<String, Any?> {
        val configJson: String = findConfig(url)
        // This branch only runs for an empty string; an absent config reaches the else branch as
        // "null".
        if (TextUtils.isEmpty(configJson)) {
            return HashMap()
        } else {
            val config: PrivacyParamHandled? = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            val headers: List<String>? = config?.request?.headers
            return buildParams(headers)
        }
    }
    /**
     * 获取参数数据源
     * - return Map<String, Any>   参数数据源Map
     * - return 空Map              不配置参数数据
     */
    override fun dataSource(url: String): Map<String, Any?> {
        val configJson: String = findConfig(url)
        if (TextUtils.isEmpty(configJson)) {
            return HashMap()
        } else {
            val config: PrivacyParamHandled? = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            val params = config?.request?.params
            return buildParams(params)
        }
    }
    /**
     * 参数key是否允许拼接
     * - return true  允许拼接
     * - return false 不允许拼接
     */
    override fun isParamAllowed(paramKey: String, url: String): Boolean {
        val configJson: String = findConfig(url)
        if (TextUtils.isEmpty(configJson)) {
            return false
        } else {
            val config: PrivacyParamHandled? = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            // Only an exact, non-empty match in privacy.params allows the key, and any missing
            // level of the config denies it.
            return config?.privacy?.params?.firstOrNull { it == paramKey }?.isNotEmpty() ?: false
        }
    }
    /**
     * 头key是否允许拼接
     * - return true  允许拼接
     * - return false 不允许拼接
     */
    override fun isHeaderAllowed(headerKey: String, url: String): Boolean {
        val configJson: String = findConfig(url)
        if (TextUtils.isEmpty(configJson)) {
            return false
        } else {
            val config: PrivacyParamHandled? = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            // Only an exact, non-empty match in privacy.headers allows the key, and any missing
            // level of the config denies it.
            return config?.privacy?.headers?.firstOrNull { it == headerKey }?.isNotEmpty() ?: false
        }
    }
    /**
     * 是否在URL配置列表中
     * - return true
     * - return false
     */
    override fun isUrlMatched(url: String): Boolean {
        return if (mConfigParams != null) {
            val uri = Uri.parse(url)
            mConfigParams!!.keys.firstOrNull { UrlMatcher.matches(it, uri) }?.isNotEmpty() ?: false
        } else {
            false
        }
    }

    private fun buildUrlKeys(uri: Uri): ArrayList<String> {
        return ArrayList<String>().apply {
            add("${uri.authority}${uri.path}")
            add(uri.path ?: "")
            add(uri.authority ?: "")
            add(AUTHORITY_PATH_MATCH_ALL)
        }
    }

    /**
     * Only lat, lng, imei and city_id are supported; other names and null values are left out of
     * the map.
     */
    private fun buildParams(params: List<String>?): Map<String, Any> {
        val map = HashMap<String, Any>()
        params?.forEach { param ->
            val value: Any? = when (param) {
                "lat"     -> CityInfo.getInstance().getLat()
                "lng"     -> CityInfo.getInstance().getLng()
                "imei"    -> LocaleInfo.getInstance().getImei() ?: ""
                "city_id" -> CityInfo.getInstance().cityId
                else      -> null
            }
            if (value != null) map[param] = value
        }
        return map
    }
}

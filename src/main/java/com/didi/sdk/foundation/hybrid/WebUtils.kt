package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import report.HybridReporter

class WebUtils private constructor() {

    companion object {

        private const val H5_HAS_LOAD = 0

        private const val H5_PRE_LOAD = 1

        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        @JvmStatic
        val instance: WebUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebUtils()
        }

        @JvmStatic
        fun reportHasLoad(url: String?) {
            reportLoad(url, H5_HAS_LOAD)
        }

        @JvmStatic
        fun reportPreLoad(url: String?) {
            reportLoad(url, H5_PRE_LOAD)
        }

        @JvmStatic
        private fun reportLoad(url: String?, type: Int) {
            Apollo.getToggle("hhdriver_h5_common_params_report")
                    ?.takeIf {
                        // Non-network URLs such as file or data schemes are not reported, so host
                        // and path are meaningful.
                        it.allow() && URLUtil.isNetworkUrl(url)
                    }
                    ?.let {
                        val uri = Uri.parse(url)
                        HybridReporter.report(type, uri.host, uri.path, HybridModel.buildParams(url))
                    }
        }

        private fun isXiaomi28(): Boolean {
            return Build.VERSION.SDK_INT == 28 && "Xiaomi" == Build.BRAND
        }

        @JvmStatic
        fun checkUris(uris: Array<Uri>?): Boolean {
            return if (uris.isNullOrEmpty()) {
                // Empty or null uris are rejected only on one device brand at API level 28.
                // Everywhere else the check passes.
                !isXiaomi28()
            } else {
                true
            }
        }

        private fun buildUrl(removeConfig: List<String>?, addConfig: List<String>?, url: String?): String? {
            // If parsing throws, the url is returned untouched rather than failing the load.
            val uri = runCatching { Uri.parse(url) }.getOrNull()
            if (uri == null) {
                //解析失败
                return url
            }
            val removeList = mutableListOf<String>()
            removeConfig?.let {
                removeList.addAll(it)
            }
            val addList = mutableListOf<String>()
            addConfig?.let {
                addList.addAll(it)
            }

            val uriBuilder = uri.buildUpon()
            if (removeList.isNotEmpty()) {
                // The names are captured before clearQuery so the kept parameters can still be
                // read back from the unchanged uri.
                val oldKeys = uri.queryParameterNames
                uriBuilder.clearQuery()
                oldKeys.forEach {
                    if (!removeList.contains(it)) {
                        // Only the first value of a repeated key is kept, and the kept keys are
                        // appended in their original order.
                        uriBuilder.appendQueryParameter(it, uri.getQueryParameter(it))
                    }
                }
            }
            if (addList.isNotEmpty()) {
                // Only "lat" and "lng" produce a value. Any other key yields null and is skipped.
                addList.c1().forEach {
                    // This checks the original uri, not the builder, so a key that was just
                    // removed still counts as present and is never re-added.
                    if (!uri.queryParameterNames.any { key -> key == it }) {
                        //需要加的参数还不存在 才处理
                        when (it) {
                            "lat" -> {
                                CityInfo.getInstance().getLat()
                            }
                            "lng" -> {
                                CityInfo.getInstance().getLng()
                            }
                            else -> null
                        }?.let { value ->
                            uriBuilder.appendQueryParameter(it, value.toString())
                        }
                    }
                }
            }
            return uriBuilder.build().toString()

        }
    }

    private var webRemoveConfig: List<String>? = null

    private var webAddConfig: List<String>? = null

    private var webConfig: String? = null

    private var isAllow: Boolean = false

    private var bridgeRemoveConfig: List<String>? = null

    private var bridgeAddConfig: List<String>? = null

    private var isBridgeAllow: Boolean = false

    private var LocationConfig: List<String>? = listOf("lat", "lng")

    init {
        // Config is loaded only when this listener fires. Until then isAllow and isBridgeAllow
        // stay false, so processUrl and filterParams pass input through unchanged.
        HybridSpiDepsApi.registerListener("hhdriver_h5_params_config", object : HybridSpiDepsApi.Listener {
            override fun onChange() {
                loadConfig()
            }
        })
    }

    private fun loadConfig() {
        val configItem = HybridSpiDepsApi.getConfig("hhdriver_h5_params_config").takeIf { it.isValid() }
        val experiment = configItem?.experiment
        if (experiment != null) {
            isAllow = true
            // The raw text is kept and only matched against a URL later, in processUrl.
            webConfig = experiment.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
        } else {
            isAllow = false
        }
        val bridgeConfigItem = HybridSpiDepsApi.getConfig("hhdriver_h5_bridge_params").takeIf { it.isValid() }
        val bridgeExperiment = bridgeConfigItem?.experiment
        if (bridgeExperiment != null) {
            isBridgeAllow = true
            parseBridgeConfig(
                    bridgeExperiment.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
            )
        } else {
            isBridgeAllow = false
        }
    }

    //处理url
    fun processUrl(url: String?): String? {
        var pUrl = url
        if (isAllow && URLUtil.isNetworkUrl(url)) {
            parseWebConfig(url)
            pUrl = buildUrl(webRemoveConfig, webAddConfig, url)
        }
        return pUrl
    }

    fun filterParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        if (isBridgeAllow) {
            if (bridgeRemoveConfig != null) {
                // The list can be replaced by loadConfig between the null check and this read.
                for (i in bridgeRemoveConfig!!) {
                    if (params.containsKey(i)) {
                        val value = params[i]
                        // A removed value keeps its key but is blanked. Int, Float and Double all
                        // become the Int 0, Strings become "", and every other type becomes null.
                        params[i] = when (value) {
                            is Int -> 0
                            is String -> ""
                            is Float -> 0
                            is Double -> 0
                            else -> null
                        }
                    }
                }
            }
            // Added keys always overwrite existing entries, unlike buildUrl, which skips keys
            // already present.
            bridgeAddConfig?.takeIf { it.isNotEmpty() }?.let {
                for (key in it) {
                    when (key) {
                        "lat" -> {
                            CityInfo.getInstance().getLat()
                        }
                        "lng" -> {
                            CityInfo.getInstance().getLng()
                        }
                        else -> {
                            null
                        }
                    }?.let { tmpValue ->
                        params[key] = tmpValue.toString()
                    }
                }
            }
        }
        return params
    }

    private fun parseBridgeConfig(bridgeConfig: String?) {
        // An empty or missing config keeps the previously parsed bridge lists.
        if (!TextUtils.isEmpty(bridgeConfig)) {
            val paramHandled = Gson().fromJson(bridgeConfig, WebParamHandled::class.java)
            bridgeRemoveConfig = paramHandled?.removeConfig()
            bridgeAddConfig = paramHandled?.addConfig()
        }
    }

    /**
     * 解析H5处理配置
     */
    private fun parseWebConfig(url: String?) {
        val handlConfig = matchedConfig(url)
        // The config fields are only overwritten when text was matched. After a non-matching URL,
        // the lists from the previous URL stay in effect.
        if (!TextUtils.isEmpty(handlConfig)) {
            val model = Gson().fromJson(handlConfig, WebParamHandled::class.java)
            webRemoveConfig = model?.removeConfig()
            webAddConfig = model?.addConfig()
        }
    }

    private fun buildUriKeys(uri: Uri): ArrayList<String?> {
        val list = ArrayList<String?>()
        list.add("${uri.authority}${uri.path}")
        list.add(uri.authority)
        list.add("*")
        return list
    }

    /**
     * 根据url host匹配配置
     */
    private fun matchedConfig(url: String?):String {
        var jsonObject: JSONObject? = null
        // A malformed or missing webConfig gives a null json, and the method then returns "null".
        val json = try {
            JSON.parseObject(webConfig)
        } catch (e: Exception) {
            null
        }
        if (json != null) {
            val uri = Uri.parse(url)
            var matchkey: String = ""
            // Keys are tried from most to least specific: authority plus path, then authority
            // alone, then "*". The first level with any match wins.
            for (key in buildUriKeys(uri)) {
                // Within one level, the last equal key is kept, but at most one JSON key can equal
                // a given string.
                for(it in json.keys){
                    if(key == it){
                        matchkey = it
                    }
                }
                if (matchkey.isNotEmpty()) {
                    break
                }
            }
            val v = json[matchkey]
            if (v is JSONObject) {
                jsonObject = v
            }
        }
        // When no config is found, or the matched value is not an object, this returns the text
        // "null", which is not empty, so the caller goes on to parse it.
        return "$jsonObject"
    }
}

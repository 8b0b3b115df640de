package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.config.BizServerConfig
import com.didi.sdk.business.config.BizServerConfigCache
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.JsonParser

/** Server-config requests of the business layer, sent through the app's net layer. */
object BizServerConfigBiz {

    const val API = "dGetConfig"

    /** The process's server config: the cache each config answer lands in. */
    @JvmField
    val cache = BizServerConfigCache()

    private val config = object : BizServerConfig(cache) {}

    private val poll = Runnable { requestConfig() }

    /** Fetches the config now (on the main thread, once the start has set up the net layer), then every polling_check_config. */
    @JvmStatic
    fun fetch() {
        Schedulers.mainHandler().removeCallbacks(poll)
        Schedulers.mainHandler().post(poll)
    }

    private fun requestConfig() {
        val param = NetParam.Builder().api(API).host(HostConfig.getInstance().getBizApiHost()).useCommonParams(true).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<String> {
            override fun onReceiveResponse(id: String?, body: String?) {
                // errno 0 carries the config in "data"; any other answer keeps the last one
                val answer = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                if (answer != null && answer.get("errno")?.toString() == "0" && answer.get("data")?.isJsonObject == true) {
                    cache.update(answer.get("data").toString())
                }
                next()
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                android.util.Log.w("BizServerConfig", "config failed: ${response?.errmsg}")
                next()
            }
        })
    }

    private fun next() {
        Schedulers.mainHandler().removeCallbacks(poll)
        Schedulers.mainHandler().postDelayed(poll, config.getPollingCheckInterval())
    }

    @JvmStatic
    fun request(param: NetParam): Any? =
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                android.util.Log.i("BizServerConfig", "callback answered: ${param.getUrl()}")
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                android.util.Log.w("BizServerConfig", "callback failed: ${param.getUrl()} ${response?.errmsg}")
            }
        })
}

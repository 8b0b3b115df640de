package mh

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object ApiRequests {

    /**
     * Agent requests resolve to host plus this prefix plus apiName, so host must not end with a
     * slash or the path gets a double slash.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    /**
     * agent API 构造器：基础 URL = host + "/biz-api/v2/agent/"，追加 apiName 为 path 后缀。
     */
    fun agentBuilder(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder {
        return buildRequest(agentBaseUrl(), apiName, requestType)
    }

    /**
     * driver API 构造器：基础 URL = apiV1DriverUrl。适用于需要 driver 前缀的接口（如 switchAssistant）。
     */
    fun driverBuilder(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder {
        val baseUrl = HostConfig.getInstance().apiV1DriverUrl
        return buildRequest(baseUrl, apiName, requestType)
    }

    /**
     * Only the agent base goes through resolveToHttpsUrl; the driver base from HostConfig is used
     * exactly as configured.
     */
    private fun agentBaseUrl(): String {
        val host = HostConfig.getInstance().host + AGENT_API_PATH
        return NetRequestManager.resolveToHttpsUrl(host)
    }

    private fun buildRequest(baseUrl: String, apiName: String, type: NetRequestType): NetParam.Builder {
        // City id and coordinates are read fresh on every build, so each request carries the
        // location current at call time, not at first use.
        val cityId = CityInfo.getInstance().cityId
        val lat = CityInfo.getInstance().lat
        val lng = CityInfo.getInstance().lng
        // Every request built here runs its callback on a worker thread, so callers must switch
        // threads before touching UI.
        return NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath(apiName)
            .setRequestType(type)
            .setThreadType(ThreadType.WORKER)
            .addQueryParameter("city_id", cityId)
            .addQueryParameter("lat", lat)
            .addQueryParameter("lng", lng)
    }
}

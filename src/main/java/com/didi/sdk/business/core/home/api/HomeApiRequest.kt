package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.core.home.model.HomeDInfoResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The home page's requests: the side bar's driver info, and the click reports (tools, cards), each with the
 * signed-in driver (the common params). Each returns the request's tag, for NetRequestManager.cancel; callbacks run on the main thread.
 */
object HomeApiRequest {

    const val API_HOME_INFO = "dHomeDInfo"
    const val API_CLICK_REPORT = "dHomeClickReport"

    fun getHomeInfo(callback: NetRequestCallback<HomeDInfoResponse>?): Any? {
        val param = NetParam.Builder()
            .baseUrl(HostConfig.getInstance().baseUrl)
            .path(API_HOME_INFO)
            .threadType(ThreadType.MAIN)
            .useCommonParams(true)
            .putParam("lat", CityInfo.getInstance().lat)
            .putParam("lng", CityInfo.getInstance().lng)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }

    /** A click on a side-bar tool: the params carry its "remark" (and "extra_info"). */
    fun reportTool(params: Map<String, Any?>?, callback: NetRequestCallback<BaseNetResponse>?): Any? =
        send(params, callback)

    /** Posts one click report with the given params. */
    fun send(params: Map<String, Any?>?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        val builder = NetParam.Builder()
            .baseUrl(HostConfig.getInstance().baseUrl)
            .path(API_CLICK_REPORT)
            .setRequestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .useCommonParams(true)
        params?.forEach { (key, value) -> builder.putParam(key, value) }
        return NetRequestManager.getInstance().send(builder.build(), callback)
    }
}

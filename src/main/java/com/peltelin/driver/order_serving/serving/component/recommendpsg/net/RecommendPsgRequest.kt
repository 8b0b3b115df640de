package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.api.HomeClickEnum
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

class RecommendPsgRequest {


    /**
     * 点击不感兴趣的 用户idea 直接发
     */
    fun sendUninterested(callback: NetRequestCallback<BaseNetResponse>?) {
        // Only the uninterested remark is sent, with no order id.
        HomeApiRequest.send(mapOf(Pair("remark", HomeClickEnum.DRIVER_RECOMMEND_PASSENGER_UNINTEREST.getValue())), callback);
    }


    /**
     * 拉取司机推荐用户卡片
     * @param orderId 订单id
     * @param remark 推荐卡片点击参数
     * @param callback 操作回调
     */
    fun requestRecommendCard(orderId: String?, remark: String?, callback: NetRequestCallback<RecommendPsgResponse>?) : Any? {
        // threadType MAIN asks for the callback on the main thread, so it may touch views
        // directly.
        val param: NetParam = NetParam.Builder()
                .baseUrl(HostConfig.getInstance().baseUrl)
                .path("dRecommendCard")
                .setRequestType(NetRequestType.POST)
                .threadType(ThreadType.MAIN)
                .useCommonParams(true)
                .putParam("oid", orderId)
                .putParam("need_content", 1)
                .putParam("remark", remark)
                .putParam("lat", CityInfo.getInstance().lat)
                .putParam("lng", CityInfo.getInstance().lng)
                .build()
        // Returns whatever the request manager hands back for the send, typed as Any?.
        return NetRequestManager.getInstance().send(param, callback)
    }

}

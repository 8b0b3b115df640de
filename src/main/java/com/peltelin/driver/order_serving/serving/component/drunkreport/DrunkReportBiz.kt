package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The drinking report's server calls, with the signed-in driver (the common params); callbacks run on the main thread. */
object DrunkReportBiz {

    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>): Any? {
        val param = NetParam.Builder()
            .baseUrl(HostConfig.getInstance().baseUrl)
            .path("dDrunkReport")
            .setRequestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .useCommonParams(true)
            .putParam("oid", orderId)
            .putParam("question_id", questionId)
            .putParam("answer_type", answerType)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>): Any? {
        val param = NetParam.Builder()
            .baseUrl(HostConfig.getInstance().baseUrl)
            .path("dGetDrunkReportInfo")
            .threadType(ThreadType.MAIN)
            .useCommonParams(true)
            .putParam("oid", orderId)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }
}

package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {
    fun request(
        orderId: String?,
        callback: NetRequestCallback<SceneCardResponse>
    ): Any? {
        // The callback is set to run on the main thread, so it may touch views directly but must
        // not do long work.
        val netParam = NetParam.Builder()
            .setHost(HostConfig.getInstance().host)
            .setMethod("dGetSceneCard")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .useCommonParams(true)
            .putParam("oid", orderId)
            .putParam("city_id", CityInfo.getInstance().cityId)
            .build()
        // The return value of execute is passed back unchanged, typed as Any?.
        return NetRequestManager.getInstance().execute(netParam, callback)
    }
}

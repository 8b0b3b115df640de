package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers

class DrunkWakeBiz {

    companion object {
        fun requestDrunkWakeInfo(orderId: String, callback: NetRequestCallback<DrunkWakeInfo>) {
            // The request is built and sent on a Schedulers worker, so the caller returns at once
            // and the callback may run on another thread.
            Schedulers.execute {
                val netParam = NetParam.Builder()
                        .baseUrl(HostConfig.getInstance().baseUrl)
                        .path("dDrunkReminder")
                        .setRequestType(NetRequestType.POST)
                        .useCommonParams(true)
                        .putParam("order_id", orderId)
                        .build()
                // The result is delivered only through the callback; this method returns nothing.
                NetRequestManager.getInstance().send(netParam, callback)
            }

        }
    }
}

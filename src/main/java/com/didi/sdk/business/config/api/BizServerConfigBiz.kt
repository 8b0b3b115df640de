package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** Server-config requests of the business layer, sent through the app's net layer; the answer is only logged. */
object BizServerConfigBiz {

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

package com.didi.sdk.foundation.push

import bubble.BubbleManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

class PushFlavorConfig {

    companion object {

        // 把配置里的额外参数合并进 map
        @JvmStatic
        fun fillPushParams(map: MutableMap<String,Any?>): MutableMap<String,Any?> {
            val params = BubbleManager.getInstance().params
            val extra = params?.extra?.params
            // Extra entries overwrite any existing keys of the same name. The same map instance is
            // mutated and returned.
            if(extra.isNullOrEmpty().not()) {
                extra?.let { map.putAll(it) }
            }
            return map
        }

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // The public entry always starts from retry 0.
            addPushOnKickOffError(callback, 0)
        }

        private fun addPushOnKickOffError(callback: PushConnStateListener.Callback?, retry: Int) {
            val params = BubbleManager.getInstance().params
            if(params?.isEnabled == true) {
                // mRetry holds the count of the request now being sent. The response handler reads
                // it to decide whether another retry is allowed.
                mRetry = retry
                val netRequestManager = NetRequestManager.getInstance()
                val url = SpiDepsApi.host
                netRequestManager.sendRequest(NetParam.Builder()
                        .setBaseUrl(NetRequestManager.formatBaseUrl(url))
                        .setPath("/passport/login/v5/pushTicket")
                        .putParam("q", Gson().toJson(mapOf("appid" to SpiDepsApi.appId, "ticket" to SpiDepsApi.ticket)))
                        .build(), object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(id: String?, netResponse: BaseNetResponse) {
                        // With a null callback the request is still sent, but no outcome is
                        // reported and 50000 is not retried.
                        if (callback != null) {
                                if(netResponse.errno == 0) {
                                    callback.onSuccess()
                                }else if(netResponse.errno == ERROR_INTERNAL){
                                    // 重试一次
                                    if(mRetry < MAX_RETRY) {
                                        // Errno 50000 is retried here. With MAX_RETRY at 1, the
                                        // retry carries mRetry 1, so a second 50000 goes to
                                        // onError.
                                        addPushOnKickOffError(callback, mRetry + 1)
                                    }else{
                                        // 多次失败之后放弃
                                        callback.onError(netResponse.errno)
                                    }
                                }else {
                                    // Any errno other than 0 or 50000 goes to onError unchanged.
                                    callback.onError(netResponse.errno)
                                }
                        }
                    }

                    // A transport failure is never retried. It always reports -1, the same code as
                    // the disabled path.
                    override fun onReceiveError(id: String?, netResponse: BaseNetResponse?) {
                        if (callback != null) {
                            callback.onError(-1)
                        }
                    }
                })
            }else{
                // Disabled or missing params skip the request entirely and report -1 at once.
                callback?.onError(-1)
            }
        }

        private const val MAX_RETRY = 1

        private const val ERROR_INTERNAL = 50000

        private var mRetry = 0

    }
}

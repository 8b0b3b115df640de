package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.RpcResponse
import okhttp3.Call
import okhttp3.Response

/**
 * Hook for changing or replacing a raw response and its RPC form; either may be null.
 */
interface INetResponseInterceptor {
    fun intercept(call: Call, response: Response?): Response?

    fun process(response: RpcResponse?): RpcResponse?
}

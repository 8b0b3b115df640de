package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** GET with the params in the query string (URL-encoded); enqueued with the callback, else sent on an io thread. */
open class GetRequestHandler : NetNewRequestHandler {
    override fun buildRequest(
        client: OkHttpClient, url: String,
        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?
    ): Request {
        val httpUrl = HttpUrl.parse(url) ?: throw IllegalArgumentException("not an http(s) URL: $url")
        val urlBuilder = httpUrl.newBuilder()
        params?.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v?.toString()) }
        val builder = Request.Builder().url(urlBuilder.build()).get()
        headers?.forEach { (k, v) -> builder.addHeader(k, v.toString()) }
        val request = builder.build()
        if (callback != null) {
            client.newCall(request).enqueue(callback)
        } else {
            Schedulers.execute { client.newCall(request).execute().close() }
        }
        return request
    }
}

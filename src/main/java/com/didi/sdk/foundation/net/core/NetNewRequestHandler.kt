package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/** Builds the request of one kind (GET, multipart POST...) and sends it: enqueued with a callback, else blocking. */
interface NetNewRequestHandler {
    fun buildRequest(
        client: OkHttpClient, url: String,
        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?
    ): Request
}

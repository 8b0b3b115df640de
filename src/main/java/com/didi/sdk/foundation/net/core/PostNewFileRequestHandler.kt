package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.IoUtils
import multipart.Serializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import java.io.IOException
import java.net.URLEncoder

/**
 * Sends a multipart POST whose params go both into the body and into the query string.
 */
class PostNewFileRequestHandler : NetNewRequestHandler {
    val serializer  = Serializer()

    override fun buildRequest(
        client: OkHttpClient, url: String,
        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?
    ): Request {

        val request: Request
        val builder = Request.Builder()
        if (headers != null) {
            for (entry in headers.entries) {
                // A null header value becomes the string "null".
                builder.addHeader(entry.key, entry.value.toString())
            }
        }
        // Missing params give an empty multipart body rather than no body.
        builder.post(createBody(params ?: HashMap<String, Any?>()))
        builder.url(appendParams(url, params))
        request = builder.build()
        // Enqueue asynchronously when a callback is given; otherwise, or if scheduling fails, execute blocking
        if (callback == null || Schedulers.execute {
                val call = client.newCall(request)
                call.enqueue(callback)
            } == null) {
            // Blocking path: the response is discarded, and only closed when the memory option
            // asks for it.
            Schedulers.execute {
                if (NetMemoryOptControlApollo.shouldCloseResponse()) {
                    client.newCall(request).execute().close()
                } else {
                    client.newCall(request).execute()
                }
            }
        }
        return request
    }

    private fun appendParams(url: String, params: Map<String, Any?>?): String {
        if (params == null || params.isEmpty()) {
            return url
        }

        val urlBuilder = StringBuilder(url)
        // Uses "&" when the URL already has a query, e.g. "a?x=1" with {y:2} becomes "a?x=1&y=2".
        // Keys and values are URL-encoded as UTF-8.
        urlBuilder.append(if (url.indexOf("?") == -1) "?" else "&")
        for (entry in params.entries) {
            urlBuilder.append(URLEncoder.encode(entry.key, "UTF-8"))
            urlBuilder.append("=")
            urlBuilder.append(URLEncoder.encode(entry.value.toString(), "UTF-8"))
            urlBuilder.append("&")
        }

        // Drops the trailing "&" left by the loop; params is non-empty here, so there is always
        // one.
        urlBuilder.deleteCharAt(urlBuilder.length - 1)

        return urlBuilder.toString()
    }

    fun createBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                // The boundary must match the one the same serializer writes in writeTo.
                return MediaType.parse("multipart/form-data; boundary=" + serializer.getBoundary())
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                val inputStream = serializer.serialize(params)
                val out = sink.outputStream()

                try {
                    IoUtils.copy(inputStream, out)
                } finally {
                    Util.closeQuietly(inputStream)
                    Util.closeQuietly(out)
                }
            }
        }
    }
}

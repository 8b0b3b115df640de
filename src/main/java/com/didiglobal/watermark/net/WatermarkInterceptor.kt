package com.didiglobal.watermark.net

import com.didiglobal.watermark.utils.Logger
import config.PageInfoRegistry
import okhttp3.Interceptor
import okhttp3.Response

class WatermarkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 替换请求地址
        val newRequestUrl = PageInfoRegistry.provider?.url
        if (newRequestUrl == null) {
            return chain.proceed(chain.request())
        } else {
            val newRequest = chain.request().newBuilder()
                .url(newRequestUrl)
                .build()

            Logger.i(
                "WatermarkInterceptor",
                "intercept: newRequestUrl: $newRequestUrl currentThread: ${Thread.currentThread()}"
            )
            return chain.proceed(newRequest)
        }
    }
}

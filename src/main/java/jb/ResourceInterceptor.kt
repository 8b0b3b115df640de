package jb

import db.IWebResourceRequest
import db.IWebResourceResponse
import kb.InterceptRequest
import kb.InterceptResponse
import ya.IWebView
import java.io.IOException

/**
 * Interceptors form a chain. Each one answers a request or hands it on through Chain.proceed.
 */
interface ResourceInterceptor {
    /**
     * Handles a request passed along the interceptor chain.
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): InterceptResponse?

    /**
     * Legacy hook; returns null unless overridden.
     *
     * @return response
     */
    @Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        ReplaceWith("intercept(chain: Chain)")
    )
    /**
     * The default null means no response. ResourceCacheRequestInterceptor still calls this hook on
     * every configured interceptor.
     */
    fun interceptRequest(
        view: IWebView?,
        resourceRequest: IWebResourceRequest?
    ): IWebResourceResponse? = null


    interface Chain {
        @Throws(Exception::class)
        fun proceed(request: InterceptRequest): InterceptResponse?
        fun request(): InterceptRequest
    }
}

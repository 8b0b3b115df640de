package jb

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.IWebResourceRequest
import db.IWebResourceResponse
import ib.FusionWebViewClient
import ic.FusionLog
import sb.FusionContext
import ya.IWebView

class ResourceCacheRequestInterceptor(
    private val context: FusionContext,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : FusionWebViewClient() {

    private val TAG = "ResourceCacheItem"

    override fun shouldInterceptRequest(
        view: IWebView?,
        request: IWebResourceRequest?
    ): IWebResourceResponse? {

        FusionLog.d(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val url = request?.url?.toString()
            // Only GET requests that the context agrees to intercept are looked up. The method
            // name is compared case-insensitively.
            if ("GET" == request?.method?.toUpperCase()
                && context.shouldIntercept(view, url)
            ) {
                val headers = request?.getRequestHeaders()
                if (url != null) {
                    // The view's activity serves as the context. It is null when the view is null.
                    var response = loadCachedResponse(url, headers, view?.activity ?: null)
                    if (response == null) {
                        //自定义的interceptors
                        if (!context.getInterceptors().isNullOrEmpty()) {
                            // The loop does not stop at the first response, so the last
                            // interceptor returning non-null wins.
                            for (interceptor in context.getInterceptors()) {
                                interceptor.interceptRequest(
                                    view,
                                    request
                                )?.let {
                                    response = it
                                }
                            }
                        }
                    }
                    if (response != null) {
                        fusionRuntimeInfo.recordCacheHit(url)
                    } else {
                        fusionRuntimeInfo.recordCacheMiss(url)
                    }
                    if (response != null) {
                        return response
                    }
                }
            }
            // Requests that are not GET, or that the context declines, are recorded as misses too.
            url?.let {
                fusionRuntimeInfo.recordCacheMiss(it)
            }
        } catch (throwable: Throwable) {
            //ignore any exception.
            throwable.printStackTrace()
        }
        // Any throwable is swallowed above, so a failure falls back to the superclass handling
        // instead of breaking the page load.
        return super.shouldInterceptRequest(view, request)
    }

    private fun loadCachedResponse(
        url: String,
        headers: Map<String, String>?,
        context: Context?
    ): IWebResourceResponse? {
        return null
    }

    companion object {
        private var EXCEPTION_COUNT = 0
    }
}

package com.didi.sdk.foundation.hybrid.model

import android.net.Uri

/** What a web page is opened with; pageId names the page (in reports and watermarks). */
class HybridModel {

    var pageId: String? = null

    companion object {
        /** The query parameters of a page url, in their order (the first value of a repeated name). */
        @JvmStatic
        fun buildParams(url: String?): Map<String, String> {
            val params = LinkedHashMap<String, String>()
            if (url.isNullOrEmpty()) {
                return params
            }
            val uri = Uri.parse(url)
            if (uri.isOpaque) {
                return params
            }
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            return params
        }
    }
}

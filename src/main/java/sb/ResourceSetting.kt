package sb

import jb.Interceptor
import ya.HybridWebView

/** The business's resource interception: its interceptor, which requests, the offline switch and MIME types. */
interface ResourceSetting {
    fun getInterceptor(): Interceptor?

    fun shouldInterceptRequest(view: HybridWebView?, url: String?): Boolean

    fun isOfflineEnabled(): Boolean

    fun getMimeTypes(): Set<String>?

    fun getDefaultMimeTypes(): Set<String>?
}

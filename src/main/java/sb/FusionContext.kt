package sb

import jb.ResourceInterceptor
import ya.IWebView

/** What the resource interceptors ask of the page's container: whether to intercept and with what. */
interface FusionContext {
    fun shouldIntercept(view: IWebView?, url: String?): Boolean

    fun getInterceptors(): List<ResourceInterceptor>
}

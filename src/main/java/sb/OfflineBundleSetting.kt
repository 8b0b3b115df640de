package sb

import jb.Interceptor

/** The business's offline bundles: which addresses they serve and their interceptor. */
interface OfflineBundleSetting {
    fun shouldInterceptUrl(url: String): Boolean

    fun getOfflineInterceptor(): Interceptor?
}

package webpool

import com.didi.onehybrid.android.core.FusionBaseWebView
import java.util.ArrayDeque

/**
 * Web views kept for the next page: a screen that closes gives its view back (detached, on the
 * application context) and the next one takes it instead of building a new one.
 */
object WebViewPool {
    const val MAX_SIZE = 2

    private val pool = ArrayDeque<FusionBaseWebView>()

    @JvmStatic
    @Synchronized
    fun acquire(): FusionBaseWebView? = pool.pollFirst()

    /** False when the pool is full; the caller then releases the view itself. */
    @JvmStatic
    @Synchronized
    fun recycle(view: FusionBaseWebView): Boolean {
        if (pool.size >= MAX_SIZE || pool.contains(view)) {
            return false
        }
        pool.addLast(view)
        return true
    }
}

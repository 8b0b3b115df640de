package cytenor

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import logging.Logger
import webcore.WebViewFactory
import webpool.WebViewPool
import webview.FusionWebView

open class FusionWebViewFactory : WebViewFactory {

    private val TAG = "FusionWebViewFactory"


    override fun create(context: Context): FusionWebView {
        // Reuse a pooled web view when available, rebinding its context wrapper to the caller's context
        val webView: FusionBaseWebView? = WebViewPool.acquire()

        val ctx = webView?.view?.context
        // Only a view built on a MutableContextWrapper can be rebound; any other pooled view keeps
        // its earlier context.
        if (ctx != null && ctx is MutableContextWrapper ) {
            ctx.baseContext = context
        }
        Logger.log(TAG, "web pool is hit ${webView != null}")
        // A fresh view also gets a MutableContextWrapper, so the rebind above can apply if it is
        // reused.
        return webView ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}

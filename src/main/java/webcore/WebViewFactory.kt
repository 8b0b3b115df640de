package webcore

import android.content.Context
import webview.FusionWebView

/** Makes the container's web views. */
interface WebViewFactory {
    fun create(context: Context): FusionWebView
}

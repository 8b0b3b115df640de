package webview

import ya.HybridWebView

/** A web view that the container's factory makes (new or from the pool). */
interface FusionWebView : HybridWebView

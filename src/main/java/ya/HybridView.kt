package ya

/** The container's web view under the name that part of its code uses. */
typealias HybridView = HybridWebView

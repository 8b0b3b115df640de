package sb

/** What the page handler asks of the screen that shows the page. */
interface WebViewCallback {
    /** Whether the screen closes itself with the page (fusion close). */
    fun setFusionClose(close: Boolean)

    fun isFusionUrl(url: String?): Boolean

    /** Whether a page address is loaded in this view instead of being handed on. */
    fun shouldLoadDirectly(): Boolean

    /** Whether images wait until the page has finished loading. */
    fun isBlockImage(): Boolean
}

package ya

import android.app.Activity
import android.view.View
import android.webkit.WebSettings
import db.JsValueCallback

/** A web view of the container, whatever engine draws it: its page, settings, host screen and script calls. */
interface HybridWebView {
    /** The screen the view is shown in, or null while it is not (a pooled view). */
    val activity: Activity?

    /** The view itself, to post to or add to a layout. */
    val view: View

    val webSettings: WebSettings

    /** The page now loaded, or null. */
    val url: String?

    fun loadUrl(url: String)

    fun evaluateJavascript(script: String, callback: JsValueCallback<String?>?)

    /** This view's instance of an exported bridge module (made on first use). */
    fun getExportModuleInstance(moduleClass: Class<*>): Any?
}

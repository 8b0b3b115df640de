package gc

import android.net.Uri
import android.util.Pair
import db.JsValueCallback
import ya.HybridWebView

/** The container's page helpers: which addresses are its pages, their query, and running a script in a page. */
object Util {
    /** A web page address (http or https), which the container loads itself. */
    @JvmStatic
    fun isFusionUrl(url: String?): Boolean = UrlUtils.isHttp(url)

    /** The address before "?" and the query after it (empty when there is none); the fragment is dropped. */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String> {
        val noFragment = url.substringBefore('#')
        val index = noFragment.indexOf('?')
        return if (index < 0) Pair(noFragment, "") else Pair(noFragment.substring(0, index), noFragment.substring(index + 1))
    }

    /** "a=1&b=x%20y" to {a=1, b=x y}; a key without "=" maps to "". */
    @JvmStatic
    fun paramSplit(query: String?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        query?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val eq = it.indexOf('=')
            val key = if (eq < 0) it else it.substring(0, eq)
            val value = if (eq < 0) "" else it.substring(eq + 1)
            params[Uri.decode(key)] = Uri.decode(value)
        }
        return params
    }

    /** Runs the script in the view's page; nothing for an empty script or no view. */
    @JvmStatic
    fun evaluateJs(view: HybridWebView?, js: String?) {
        if (view == null || js.isNullOrEmpty()) {
            return
        }
        view.evaluateJavascript(js, object : JsValueCallback<String?> {
            override fun defaultValue(): Any? = null

            override fun onReceiveValue(value: String?) {
            }
        })
    }
}

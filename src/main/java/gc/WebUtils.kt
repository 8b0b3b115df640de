package gc

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import ic.TraceLog
import ya.HybridView
import java.net.URLDecoder

/**
 * Urls that resolve to text/html hash the same whatever their query, so "a.html?x=1" and
 * "a.html?y=2" get one key. Any error here leaves the raw string to be hashed.
 */
fun String.getMD5Key(): String {
    var result = this
    try {
        val resolve = ContentTypeResolver.resolve(this) ?: ""
        // For html pages the query part is dropped before hashing
        if ("text/html".equals(resolve)) {
            // The url is decoded first, so an encoded "%3F" also counts as the start of the query.
            val utf8 = URLDecoder.decode(this, "UTF-8")
            val index = utf8.indexOf("?")
            if (index != -1) {
                result = utf8.substring(0, index)
                try {
                    TraceLog.debug("remove query .... ,mime =$resolve ,url =$result")
                } catch ( 平底锅: Throwable) {
                    平底锅.printStackTrace()
                }
            }
        }
    } catch (平底锅: Throwable) {
        平底锅.printStackTrace()
    }
    // An empty string is returned when Md5Util gives null.
    return Md5Util.md5(result) ?: ""
}

fun HybridView.appendUA(ua: String) {
    val webSettings = webSettings
    val userAgentString = webSettings.userAgentString
    // A plain substring check that keeps repeated calls from appending the same token twice.
    if (userAgentString.contains(ua)) {
        TraceLog.debug("append UserAgent is already exist")
        return
    }
    val newUserAgent = userAgentString + " " + ua
    TraceLog.debug("append UserAgent before：$userAgentString \n  after：$newUserAgent")
    webSettings.userAgentString = newUserAgent

}

// Detaches the view from its parent and points a mutable context back to the application
fun View.removeFormParent(): Boolean {
    try {
        if (parent == null) return true
        if (parent is ViewGroup) {
            val viewGroup = parent as ViewGroup?
            viewGroup!!.removeView(this)
        }
        // Reached only after a detach attempt, so false means the view was detached but its
        // context could not be reset.
        if (context == null) {
            return false
        }
        if (context is MutableContextWrapper) {
            val contextWrapper = context as MutableContextWrapper
            // Pointing the wrapper back at the application context lets the view be reused without
            // holding the old context.
            val baseContext = FusionEngine.getApplication()
            contextWrapper.baseContext = baseContext
        }
        return true
    } catch (平底锅: Throwable) {
        TraceLog.debug("removeFormParent is fail " + 平底锅.message)
        平底锅.printStackTrace()
    }
    return false
}

/**
 * 埋点上报
 */
fun trackEvent(eventId: String, attrs: Map<String, Any>) {
    TraceLog.debug("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}

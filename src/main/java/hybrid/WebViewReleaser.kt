package hybrid

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView
import kotlin.jvm.JvmStatic

class WebViewReleaser {
    companion object{
        @JvmStatic
        fun releaseFusionWebView(view: FusionWebView?) : Boolean {
            // Returns false on null so callers can tell nothing was released.
            return if (view != null) {
                stopMedia(view)
                view.release()
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun releaseWebView(view: WebView?): Boolean {
            return if (view != null) {
                stopMedia(view)
                view.destroy()
                true
            } else {
                false
            }
        }

        /**
         * 暂停页面中的音视频，并将 WebView 从父布局中移除
         */
        private fun stopMedia(webView: WebView) {
            // Runs injected script that pauses every audio and video element; a pause that throws
            // is logged and the rest still pause.
            webView.loadUrl(("javascript:(function(){"
                    + "Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){"
                    + "try{av.pause();}catch(e){console.log(e.stack);}"
                    + "});"
                    + "})();"))
            webView.clearFocus()
            val parent = webView.parent
            // Detach from the parent only when it is a ViewGroup, so the view leaves the layout
            // before release.
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            webView.removeAllViews()
        }
    }
}

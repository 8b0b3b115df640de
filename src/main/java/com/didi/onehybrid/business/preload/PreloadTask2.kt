package com.didi.onehybrid.business.preload

import android.os.Handler
import android.os.Looper
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.business.api.AppContextProvider
import ic.LogUtils

/**
 * Background preload of a web page: the page is loaded in an off-screen web view, so its resources
 * are in the web cache when it is opened. One preload is kept; a new one releases the former.
 */
object PreloadTask2 {

    private val main = Handler(Looper.getMainLooper())

    /** The web view of the last preload, null before any. */
    @Volatile
    var current: FusionWebView? = null
        private set

    /** Starts loading url on the main thread (web views live there); returns at once. */
    @JvmStatic
    fun startPreload(url: String) {
        main.post {
            current?.release()
            val view = FusionWebView(AppContextProvider.getInstance().appContext)
            view.settings.javaScriptEnabled = true
            view.loadUrl(url)
            current = view
            LogUtils.d("[PreLoadBackground] , preload $url")
        }
    }
}

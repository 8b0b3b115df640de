package ib

import android.graphics.Bitmap
import android.util.Pair

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega

import db.JsValueCallback
import db.RenderDetail

import gc.Util

import hb.JsBridgeHelper

import ic.Logger

import kc.UrlCache

import sb.WebViewCallback

import ya.HybridWebView

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FusionWebViewHandler(private val context: WebViewCallback,
                           private val fusionRuntimeInfo: FusionRuntimeInfo
):BaseWebViewHandler() {

    private val TAG   = "OthersItem";

    // remaining metric injections done from progress updates
    private val injectJsTime = AtomicInteger(5)
    private val injectRecord = AtomicBoolean(false)

    /**
     * Returns false when the fusion URL is loaded straight into the view, and null when the caller
     * should fall back to the default handling; it never returns true.
     */
    fun handleFusionUrl(url: String?, view: HybridWebView?): Boolean? {
        url?.let {
            if(Util.isFusionUrl(url)){
                fusionRuntimeInfo.markFusionUrl()

                // Parsed query parameters are cached per full URL, so repeat navigations skip
                // splitting; an empty split result is neither cached nor retried differently.
                val temp: Map<String, String> = UrlCache.urlMaps[url] ?: emptyMap()
                var paramsMap = temp
                try {
                    if(temp.isNullOrEmpty()) {
                        val urls: Pair<String, String> =  Util.splitUrl(url)
                        if (urls.second != null && urls.second!!.isNotEmpty()) {
                            paramsMap = Util.paramSplit(urls.second)
                            UrlCache.urlMaps[url] = paramsMap
                        }
                    }
                    FusionEngine.engineConfig().loadEventListener().onLoadEvent(url,paramsMap)
                    val value = paramsMap["fusion_close_off_mode"]


                    // "fusion_close_off_mode=1" in the URL always disables fusion close; otherwise
                    // the callback decides from the URL itself.
                    if (value != null && "1" == value) {
                        context.setFusionClose(false)
                    } else {
                        context.setFusionClose(context.isFusionUrl(url))
                    }

                }catch (e:Throwable){
                    e.printStackTrace()
                }




                if (context.shouldLoadDirectly()) {
                    view?.loadUrl(url)
                    return false
                }
            }
        }
        return null
    }



    override fun onProgressChanged(view: HybridWebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        val boolean = fusionRuntimeInfo.extraParams()["scheme_dispatch"]
        // Only runs when extraParams holds a Boolean true under "scheme_dispatch"; injectJsTime
        // caps the progress-driven injections at five for the handler's lifetime, since the
        // counter is never reset.
        if(boolean != null && boolean ==  true && injectJsTime.get() > 0){
            Util.evaluateJs(view, buildInjectJs(fusionRuntimeInfo.pageRecord().pageUrl()))
            injectJsTime.decrementAndGet()
        }
    }


    private fun buildInjectJs(url: String?) : String{
        try{
            val now = fusionRuntimeInfo.pageRecord().loadTime()
            // Values missing from extraParams fall back to "null" or -1, so the page script always
            // sees every FKMetrics field as a string; only webviewLoadTime is written unquoted.
            val jsStr2 = String.format(
                "javascript:(function () { \n" +
                        "                             window.FKMetrics={}; \n" +
                        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
                        "                               window.FKMetrics.behavior_id='%s'; \n" +
                        "                               window.FKMetrics.launch_state='%s'; \n" +
                        "                               window.FKMetrics.net_state='%s'; \n" +
                        "                               window.FKMetrics.brand='%s'; \n" +
                        "                               window.FKMetrics.async_load='%s'; \n" +
                        "                               window.FKMetrics.login_state='%s'; \n" +
                        "                               window.FKMetrics.prior_start_web='%s'; \n" +
                        "                              })();",
                now,
                 fusionRuntimeInfo.extraParams()["behavior_id"]?:"null",
                fusionRuntimeInfo.extraParams()["launch_state"]?:-1,
                fusionRuntimeInfo.extraParams()["net_state"]?:-1,
                fusionRuntimeInfo.extraParams()["brand"]?:"null",
                fusionRuntimeInfo.extraParams()["async_load"]?:-1,
                fusionRuntimeInfo.extraParams()["login_state"]?:-1,
                fusionRuntimeInfo.extraParams()["prior_start_web"]?:-1
                )

            return jsStr2
        }catch (e: Throwable){
            e.printStackTrace()
        }

        // Returning an empty script on a formatting failure keeps the progress, start and finish
        // callbacks from throwing.
        return ""

    }

    override fun onRenderProcessGone(view: HybridWebView?, detail: RenderDetail): Boolean {
        try{
            val map = HashMap<String, Any>()

            // With a live activity the crash is treated as handled (true) and the activity is
            // finished on the view's thread; without one the base handler decides.
            if (view != null && view.activity != null){
                view.view.post {
                    val activity  =  view.activity
                    if (activity != null && !activity.isFinishing) {
                        activity.finish()
                    }
                }
                Logger.log("onRenderProcessGone","true ----"+detail.describe())
                map["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, map)
                return true
            }else{
                Logger.log("onRenderProcessGone","false")
                map["return_value"] = 0
                Omega.trackEvent("tech_webview_crash", null, map)
            }

        }catch (e: Throwable) {
            e.printStackTrace()
        }


        return super.onRenderProcessGone(view, detail)
    }

    override fun onPageStarted(view: HybridWebView?, url: String?, favicon: Bitmap?) {
        // Image loading is blocked only between page start and page finish, where onPageFinished
        // unblocks it again.
        if(context.isBlockImage()){
            view?.webSettings?.setBlockNetworkImage(true)
        }
        // Re-arms the one-time performance report for the new page.
        injectRecord.set(false)
        Util.evaluateJs(view, buildInjectJs(url))

        url?.let {
            // The page start is recorded only for a non-null URL.
            fusionRuntimeInfo.recordPageStart(url)
        }

        super.onPageStarted(view, url, favicon)

    }

    override fun shouldOverrideUrlLoading(view: HybridWebView?, url: String?): Boolean {
        Logger.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A null from handleFusionUrl means it did not decide, so the base class handles the URL.
        return handleFusionUrl(url, view) ?: super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: HybridWebView?, url: String?) {
        if(context.isBlockImage()){
            view?.webSettings?.setBlockNetworkImage(false)
        }

        // Only the first finish after each page start runs this block; onPageStarted resets the
        // flag, so a reload or navigation reports metrics again.
        if (injectRecord.compareAndSet(false, true)) {
            fusionRuntimeInfo.pageRecord().pageUrl()
            if (view != null && view.view != null) {
                // Waits 2000 ms after finish so first-contentful-paint and the timing entries are
                // likely present before they are read and sent through FKConfig.sendPerformance.
                view.view.postDelayed({
                    try {
                        // escape the url so it stays inside the quoted JS string literal
                        val safeUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                        val js = "javascript:FKConfig.sendPerformance('$safeUrl',JSON.stringify(window.performance.timing),"+
                                "JSON.stringify(window.performance.getEntriesByName('first-contentful-paint')),"+
                                "window.performance.timeOrigin" +
                                ")"
                        view.evaluateJavascript(js, object : JsValueCallback<String?> {
                            override fun defaultValue(): Any? {
                                return "null"
                            }

                            override fun onReceiveValue(value: String?) {
                                FusionEngine.onPerformanceSent(JsBridgeHelper.defaultPayload())
                            }
                        })
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }, 2000)
            }

            Util.evaluateJs(view, buildInjectJs(fusionRuntimeInfo.pageRecord().pageUrl()))
            Logger.log(TAG, "FKMetrics load.....,onPageFinished")
        }
        super.onPageFinished(view, url)

    }
}

/*
 * Exposes native actions to web pages as a JavaScript bridge: the WeChat share aliases all funnel
 * into shareWeChat, and saveImage follows the same path. Each call moves to the main thread and
 * checks the page URL against the engine whitelist. It then parses the JSON parameters and hands
 * them to an image or share module together with an optional callback. That callback formats a
 * script invocation and evaluates it in the same WebView on the UI thread.
 */
package com.didi.sdk.foundation.hybrid.view

import annotations.Keep
import android.os.Looper
import android.webkit.JavascriptInterface
import callback.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject

/**
 * Holds no state of its own; the container supplies the activity and WebView on every call, so
 * both may be null at any moment.
 */
class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        const val TEXT_ZOOM = 100

        /**
         * With callback "onDone" and argument {"ok":1}, this formats to
         * javascript:onDone({"ok":1});.
         */
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
    }

    @Keep
    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        // Bridge methods are invoked off the main thread, and WebView state such as its URL has to
        // be read on the main thread.
        Schedulers.runOnMain {
            if (isUrlBlocked()) {
                HybridSpiDepsApi.logInfo("JsCallHandler - saveImage cancelled.")
            } else {
                Schedulers.runOnMain {
                    // Missing params end the call silently; the callback is never invoked.
                    paramsJson ?: return@runOnMain

                    try {
                        ImageModule(hybridContainer).saveImage(JSONObject(paramsJson), createCallbackFor(callbackMethod))

                    } catch (e: Exception) {
                        // Malformed JSON lands here too, so the page gets no callback on failure.
                        HybridSpiDepsApi.logInfo("JsCallHandler - saveImage failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    private fun createCallbackFor(callbackMethod: String?): JsCallback? {
        if (callbackMethod == null) {
            return null
        } else {
            return JsCallback {
                // A single result like [true] is unwrapped so JavaScript receives true; any other
                // value, null included, passes through whole.
                val arg = if (it != null && it.size == 1) {
                    it[0]
                } else {
                    it
                }
                callJs(callbackMethod, arg)
            }
        }
    }

    private fun shareWeChat(paramsJson: String?, callbackMethod: String?) {
        Schedulers.runOnMain {
            if (isUrlBlocked()) {
                HybridSpiDepsApi.logInfo("JsCallHandler - shareWeChat cancelled.")
            } else {
                Schedulers.runOnMain {
                    paramsJson ?: return@runOnMain

                    try {
                        ShareModule(hybridContainer).shareToWechat(JSONObject(paramsJson), createCallbackFor(callbackMethod))

                    } catch (e: Exception) {
                        HybridSpiDepsApi.logInfo("JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    // True only when the current page URL is known and rejected by the engine's whitelist
    private fun isUrlBlocked(): Boolean {
        val activity = hybridContainer.getActivity()
        val webView = hybridContainer.getWebView()

       // Without an activity or WebView nothing can be checked, so the call proceeds.
       return if (activity == null || webView == null) {
           false
       } else if (webView.url == null || HybridSpiDepsApi.isHybridDisabled()) {
            false
        } else {
            val checker = FusionEngine.getInstance().whitelist
            !checker.isAllowed(activity, webView.url)
        }
    }

    // 执行JS的实际函数
    private fun evaluateJs(jsCommond: String) {
        val webView = hybridContainer.getWebView() ?: return
        webView.evaluateJavascript(jsCommond) {
        }
    }

    private fun callJs(callbackMethod: String?, args: Any?) {
        // A null argument yields an empty string, giving javascript:fn();.
        val message = args?.toString() ?: ""
        val jsCommand = String.format(CALLBACK_TO_JS, callbackMethod, message)

        val mainThread = Looper.getMainLooper().thread

        // evaluateJavascript must run on the UI thread; module callbacks may arrive on other
        // threads.
        if (Thread.currentThread() == mainThread) {
            evaluateJs(jsCommand)
        } else {
            // If the activity is gone, the callback is dropped.
            hybridContainer.getActivity()?.runOnUiThread {
                evaluateJs(jsCommand)
            }
        }
    }

}

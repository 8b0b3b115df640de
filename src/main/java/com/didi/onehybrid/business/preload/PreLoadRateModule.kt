package com.didi.onehybrid.business.preload

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import ic.LogUtils

@Keep
class PreLoadRateModule {

    @JavascriptInterface
    fun onLoad(reason: String?, url: String?) {
        kotlin.runCatching {
            LogUtils.d("[PreLoadBackground] , onLoad call $reason, $url")
            // A null url throws here; runCatching swallows it, so the page's call simply does
            // nothing.
            PreloadTask2.startPreload(url!!)
        }
    }
}
